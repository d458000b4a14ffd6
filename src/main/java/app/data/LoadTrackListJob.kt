/*
 * Replaces the shared EntryStore entries with one Entry per non-empty line of the text file at
 * fileUri, read through the host context's content resolver. A missing file or a read error prints
 * the stack trace and shows a matching message on the main thread. The loaded-entries display then
 * runs on the main thread in every case, error or not.
 */
package app.data

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import model.Entry
import store.EntryStore

class LoadTrackListJob(
    val source: FileSource,
    val fileUri: Uri?
) {
    suspend fun run() {
        try {
            val resolver = source.requireHostContext().contentResolver
            val stream = resolver.openInputStream(fileUri!!)
            val reader = BufferedReader(InputStreamReader(stream))
            // Clearing happens before reading, so a read that fails partway leaves only the lines
            // read so far.
            val mutable = EntryStore.entries.value
            
            if (mutable.isNotEmpty()) {
                mutable.clear()
            }
            
            // Every non-empty line becomes one entry
            try {
                while (true) {
                    val line = reader.readLine() ?: break
                    if (line.length > 0) {
                        mutable.add(Entry(line))
                    }
                }
            } finally {
                stream!!.close()
                reader.close()
            }
            
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                ShowFileNotFound(source).run()
            }
            
        } catch (e: IOException) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                ShowReadError(source).run()
            }
        }
        
        withContext(Dispatchers.Main) {
            ShowLoadedEntries(source).run()
        }
    }
}
