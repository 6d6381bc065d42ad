/*
 * Sets envId once at class load from a string fetched by fixed id: 302 when it mentions beta, 198
 * for one test label, else 316.
 */
package app.config;

import com.nortato.utils.AppContext;

public class EnvConfig {

  public static int envId = 316;

  static {
    if (AppContext.getContext().getString(2131689575).contains("Beta") ||
        AppContext.getContext().getString(2131689575).contains("beta")) {
      envId = 302;
    } else if (AppContext.getContext().getString(2131689575).contains("赣云测试")) {
      envId = 198;
    }
  }
}
