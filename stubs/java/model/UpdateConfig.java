// Stand-in for UpdateAppUtils (not served): update behaviour; force makes the dialog non-cancelable.
package model;

public class UpdateConfig {

    public boolean force = false;
    public boolean isShowNotification = true;
}
