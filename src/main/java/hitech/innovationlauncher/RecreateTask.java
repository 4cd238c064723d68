/*
 * Calls recreate on the Launcher it was built with, every time it runs.
 */
package hitech.innovationlauncher;

class RecreateTask implements Runnable {
    final Launcher launcher;

    RecreateTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.recreate();
    }
}
