/*
 * Checks the kilometers field on each text change. A nonzero number outside 0.1 to 99.9 shows a
 * toast, and the just-typed text is handed to removeTyped along with the field and the change
 * span.
 */
package com.telvolin.post.view;

import android.text.TextUtils;

import com.telvolin.common.CommonUtils;
import com.telvolin.common.SimpleTextWatcher;

class PostEditMileageWatcher extends SimpleTextWatcher {
    final PostEditActivityView view;

    PostEditMileageWatcher(PostEditActivityView view){
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try{
            String value = s.toString().trim();
            if (!TextUtils.isEmpty(value)){
                float m = Float.valueOf(value);
                // Zero passes, so "0" or "0." stay while a value is being typed. "0.05" is below
                // 0.1 and "120" is above 99.9, so both are rejected.
                if (m!=0 && (m<0.1f || m>99.9f)){
                    CommonUtils.showToast(view.getContext(), "请输入正确的公里数（0.1－99.9）！");
                    removeTyped(view.kilometersInput, s, value, start, count);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
