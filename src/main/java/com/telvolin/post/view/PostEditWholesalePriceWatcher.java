/*
 * Checks the edit screen's wholesale price on each text change. A nonzero number outside 0.1 to
 * 999.9 shows a toast, and the just-typed text goes to removeTyped for pfPriceInput.
 */
package com.telvolin.post.view;

import android.text.TextUtils;

import com.telvolin.common.CommonUtils;
import com.telvolin.common.SimpleTextWatcher;

class PostEditWholesalePriceWatcher extends SimpleTextWatcher {
    final PostEditActivityView view;

    PostEditWholesalePriceWatcher(PostEditActivityView view){
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try{
            String value = s.toString().trim();
            if (!TextUtils.isEmpty(value)){
                float m = Float.valueOf(value);
                // Zero passes, so "0." stays while typing. "0.05" is below 0.1 and "1000" is above
                // 999.9, so both are rejected.
                if (m!=0 && (m<0.1f || m>999.9f)){
                    CommonUtils.showToast(view.getContext(), "请输入正确的批发价（0.1－999.9）！");
                    removeTyped(view.pfPriceInput, s, value, start, count);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
