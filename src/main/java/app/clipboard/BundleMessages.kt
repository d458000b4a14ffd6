/*
 * Serves a loaded Properties object as a ResourceBundle. Both lookups and the key list read the
 * properties, and a missing key yields null from handleGetObject.
 */
package app.clipboard

import java.util.Collections
import java.util.Enumeration
import java.util.Properties
import java.util.ResourceBundle

/** The feedback texts of a translated properties file. */
class BundleMessages(private val properties: Properties) : ResourceBundle() {
    override fun handleGetObject(key: String): Any? = properties.getProperty(key)

    override fun getKeys(): Enumeration<String> = Collections.enumeration(properties.stringPropertyNames())
}
