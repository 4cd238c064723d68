package hitech.innovationlauncher;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Holds one snackbar and calls its dismiss method on every click.
 */
class SnackbarDismissListener implements View.OnClickListener {
    final Snackbar snackbar;

    SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }
}
