/*
 * Recomputes the counter label and the write button's state after every edit, from the activity's
 * maxLength and twitterConnected fields.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.text.Editable;
import android.text.TextWatcher;

import com.cynetia.D10.arabic.food.recipe.dubai.R;

/**
 * Keeps the characters-left text in step with the comment, and the write button on only while
 * Twitter is connected and the text is neither empty nor longer than maxLength.
 */
class CommentTextWatcher implements TextWatcher {

	final CynetiaCommentActivity activity;

	CommentTextWatcher(CynetiaCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Goes negative once the text is too long, e.g. five characters over maxLength gives -5,
		// which the label shows and which disables the button.
		int left = CynetiaCommentActivity.maxLength - s.length();
		String text = activity.getResources().getString(R.string.detail_comment_maxsize).replace("{num}", String.valueOf(left));
		try {
			// The label is reshaped into Arabic letter forms; if shaping fails, the unshaped text
			// is shown.
			text = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		activity.maxSizeView.setText(text);
		// trim() keeps text of only spaces from enabling the button.
		activity.writeButton.setEnabled(activity.twitterConnected && s.toString().trim().length() > 0 && left >= 0);
	}
}
