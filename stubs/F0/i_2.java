// Stand-in for the password-strength engine the code was written against, which is not served;
// the dictionaries, keyboards and matchers of the served nbvcxz, loaded once.
package F0;

import me.gosimple.nbvcxz.resources.Configuration;
import me.gosimple.nbvcxz.resources.ConfigurationBuilder;

public final class i_2 {
    public final Configuration configuration = new ConfigurationBuilder().createConfiguration();
}
