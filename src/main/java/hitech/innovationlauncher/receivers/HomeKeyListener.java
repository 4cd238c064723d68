package hitech.innovationlauncher.receivers;

/**
 * Home Key Listener
 */
public interface HomeKeyListener {

    /**
     * Home key is Pressed
     */
    void onHomeKeyPressed();

    /**
     * Long Press On Home Key
     */
    void onRecentAppsPressed();
}
