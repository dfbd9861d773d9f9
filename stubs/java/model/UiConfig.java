// Stand-in for UpdateAppUtils (not served): the update dialog's look.
package model;

public class UiConfig {

    public String uiType = "SIMPLE";
}
