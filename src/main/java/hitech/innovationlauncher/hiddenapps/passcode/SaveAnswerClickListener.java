/*
 * Final step of passcode setup. An empty answer gets a toast and nothing is saved; otherwise the
 * answer is saved as SAVED_SECURITY_ANS, IS_CONFIGURATION_DONE is set, and ConfigureActivity is
 * closed.
 */
package hitech.innovationlauncher.hiddenapps.passcode;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import hitech.innovationlauncher.R;
import hitech.innovationlauncher.hiddenapps.activities.ConfigureActivity;

class SaveAnswerClickListener implements View.OnClickListener {
    final SecurityAnswerFragment fragment;
    final EditText answerField;
    SaveAnswerClickListener(SecurityAnswerFragment fragment, EditText answerField){
        this.fragment = fragment;
        this.answerField = answerField;
    }

    @Override
    public void onClick(View view) {
        if(answerField.getText().toString().equals("")){
            Toast.makeText(fragment.activity,fragment.activity.getResources().getString(R.string.plsProvideAnswer),Toast.LENGTH_LONG).show();
        }
        else{
            fragment.prefs.edit().putString("SAVED_SECURITY_ANS", answerField.getText().toString()).apply();
            Toast.makeText(fragment.activity,fragment.activity.getResources().getString(R.string.savedSuccessfully),Toast.LENGTH_LONG).show();
            // The flag is set only after the answer is saved. PasswordViewFactory and
            // PasswordClickListener read it to choose between setting and removing the password.
            fragment.prefs.edit().putBoolean("IS_CONFIGURATION_DONE", true).apply();
            ConfigureActivity.activity.finish();
        }
    }
}
