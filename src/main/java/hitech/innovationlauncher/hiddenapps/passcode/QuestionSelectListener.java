/*
 * Records the chosen security question. When a radio button in the group is checked, it maps the
 * button's id to an index and stores the text that picker.getSelectedText returns for that index
 * in picker.answerText, which QuestionNextClickListener later saves.
 */
package hitech.innovationlauncher.hiddenapps.passcode;

import android.widget.RadioGroup;

import hitech.innovationlauncher.R;

class QuestionSelectListener implements RadioGroup.OnCheckedChangeListener {
    final SecurityQuestionFragment picker;
    QuestionSelectListener(SecurityQuestionFragment picker){
        this.picker = picker;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        radioGroup.getCheckedRadioButtonId();
        // radio1 to radio11 map to indices 0 to 10, one less than the number in the id, so radio4
        // gives index 3. Any other id, including -1 when the group is cleared, leaves answerText
        // as it was.
        switch (i) {
            case R.id.radio1:
                picker.answerText=picker.getSelectedText(0,radioGroup);
                break;
            case R.id.radio2:
                picker.answerText=picker.getSelectedText(1,radioGroup);
                break;
            case R.id.radio3:
                picker.answerText=picker.getSelectedText(2,radioGroup);
                break;
            case R.id.radio4:
                picker.answerText=picker.getSelectedText(3,radioGroup);
                break;
            case R.id.radio5:
                picker.answerText=picker.getSelectedText(4,radioGroup);
                break;
            case R.id.radio6:
                picker.answerText=picker.getSelectedText(5,radioGroup);
                break;
            case R.id.radio7:
                picker.answerText=picker.getSelectedText(6,radioGroup);
                break;
            case R.id.radio8:
                picker.answerText=picker.getSelectedText(7,radioGroup);
                break;
            case R.id.radio9:
                picker.answerText=picker.getSelectedText(8,radioGroup);
                break;
            case R.id.radio10:
                picker.answerText=picker.getSelectedText(9,radioGroup);
                break;
            case R.id.radio11:
                picker.answerText=picker.getSelectedText(10,radioGroup);
                break;
        }
    }
}
