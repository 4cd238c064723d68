/*
 * Advances passcode setup past the question page. If answerText equals "" it only shows a toast;
 * otherwise it saves that text as SAVED_SECURITY_QUE and moves ConfigureActivity.pager to page 2.
 */
package hitech.innovationlauncher.hiddenapps.passcode;

import android.view.View;
import android.widget.Toast;

import hitech.innovationlauncher.R;
import hitech.innovationlauncher.hiddenapps.activities.ConfigureActivity;

class QuestionNextClickListener implements View.OnClickListener {
    final SecurityQuestionFragment picker;
    QuestionNextClickListener(SecurityQuestionFragment picker){
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        if(picker.answerText.equals("")){
            Toast.makeText(picker.context,picker.context.getResources().getString(R.string.pleaseSelectQue),Toast.LENGTH_LONG).show();
        }
        else{
            picker.prefs.edit().putString("SAVED_SECURITY_QUE", picker.answerText).apply();
            ConfigureActivity.pager.setCurrentItem(2);
        }
    }
}
