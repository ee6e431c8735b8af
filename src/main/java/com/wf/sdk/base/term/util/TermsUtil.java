/*
 * Turns a terms text into styled text in a TextView. Four agreement titles, each looked up as a
 * string resource, become tappable blue links that open a URL in the browser. initTerms first
 * stores the activity and the text in static fields, which the eight start and end helpers read to
 * find each title's first occurrence. It then fetches four URLs from UserAgreementManager, builds
 * a click span and a color span for each range, and installs the result with a link movement
 * method. The static fields are shared by every call, so the last call's activity and text stay in
 * them.
 */
package com.wf.sdk.base.term.util;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.wf.sdk.base.term.UserAgreementManager;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.ResUtil;

public class TermsUtil {
    private static final String TAG = TermsUtil.class.getSimpleName();

    /**
     * These are set by initTerms and read by the range helpers, which take no parameters.
     */
    private static Activity mContext;
    private static String termContent;

    /**
     * 初始化隐私政策or用户协议等
     *
     * @param context
     * @param tv
     * @param term
     */
    public static void initTerms(final Activity context, final TextView tv, String term) {
        // These two assignments must come before the range helpers below, because the helpers read
        // the static fields rather than arguments.
        mContext = context;
        termContent = term;

        LogUtil.iT(TAG, "tv:" + tv);

        // Each pair is a half-open range [start, end) over the title's first occurrence; when the
        // text is empty or lacks the title, both values are 0.
        int userAgreementStart = getUserAgreementStart();
        int userAgreementEnd = getUserAgreementEnd();
        int privacyAgreementStart = getPrivacyAgreementStart();
        int privacyAgreementEnd = getPrivacyAgreementEnd();
        int thirdAgreementStart = getThirdAgreementStart();
        int thirdAgreementEnd = getThirdAgreementEnd();
        int childPrivacyStart = getChildPrivacyStart();
        int childPrivacyEnd = getChildPrivacyEnd();

        SpannableStringBuilder style = new SpannableStringBuilder();

        String agreeTermsText = getAgreeTermsText();
        // The URLs are read once here and captured by the spans, so a later change in the manager
        // does not reach links already built.
        String userAgreement = UserAgreementManager.getInstance().getAgreementUrlByKey("userAgreement");
        String privacyAgreement = UserAgreementManager.getInstance().getAgreementUrlByKey("privacyAgreement");
        String sdkAgreement = UserAgreementManager.getInstance().getAgreementUrlByKey("sdkAgreement");
        String childPrivacy = UserAgreementManager.getInstance().getAgreementUrlByKey("childPrivacy");
        // The builder holds the full text before any setSpan call, since span offsets must lie
        // within its current length.
        style.append(agreeTermsText);
        // 设置文字的单击事件
        ClickableSpan clickUserAgreement = new ClickableSpan() {
            // Opens the user-agreement URL with the activity passed to this call, not with the
            // static field.
            @Override
            public void onClick(View widget) { // 点击超链接后的回调
                LogUtil.iT(TAG, "userAgreementUrl:" + userAgreement);
                LogUtil.iT(TAG, "用户协议:");
                // 处理点击链接的逻辑
                CommonUtils.openBrowser(context, userAgreement);
            }


            // super applies the paint's link color and underline; only the underline is removed
            // afterwards.
            @Override
            public void updateDrawState(TextPaint ds) { // 设置文字的状态
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去除超链接的下划线
            }
        };
        // 设置文字的单击事件
        ClickableSpan clickPrivacyAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) { // 点击超链接后的回调
                LogUtil.iT(TAG, "privacyAgreementUrl:" + privacyAgreement);
                // 处理点击链接的逻辑
                LogUtil.iT(TAG, "隐私政策:");
                CommonUtils.openBrowser(context, privacyAgreement);
            }


            @Override
            public void updateDrawState(TextPaint ds) { // 设置文字的状态
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去除超链接的下划线
            }
        };

        // 设置文字的单击事件
        ClickableSpan clickSdkList = new ClickableSpan() {
            @Override
            public void onClick(View widget) { // 点击超链接后的回调

                // 处理点击链接的逻辑
                LogUtil.iT(TAG, "第三方SDK列表:");
                CommonUtils.openBrowser(context, sdkAgreement);

            }


            @Override
            public void updateDrawState(TextPaint ds) { // 设置文字的状态
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去除超链接的下划线
            }
        };

        // 设置儿童隐私政策协议的单击事件
        ClickableSpan clickChildPrivacyAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) { // 点击超链接后的回调

                // 处理点击链接的逻辑
                LogUtil.iT(TAG, "儿童隐私政策");
                CommonUtils.openBrowser(context, childPrivacy);
            }


            @Override
            public void updateDrawState(TextPaint ds) { // 设置文字的状态
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去除超链接的下划线
            }
        };

        // Only the first occurrence of each title is linked, because the helpers use indexOf.
        style.setSpan(clickUserAgreement, userAgreementStart, userAgreementEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickPrivacyAgreement, privacyAgreementStart, privacyAgreementEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickSdkList, thirdAgreementStart, thirdAgreementEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickChildPrivacyAgreement, childPrivacyStart, childPrivacyEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        // One color is resolved by resource name and shared, but each range gets its own span
        // object, because setting the same span object again moves it rather than adding a second
        // range.
        int color = context.getResources().getColor(ResUtil.getColorId(context, "base_color_text_blue"));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color);
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(color);
        ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(color);

        // EXCLUSIVE_INCLUSIVE would only matter if text were inserted at a range's end; the text
        // is not edited here, so the colored ranges match the click ranges.
        style.setSpan(colorSpan1, userAgreementStart, userAgreementEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(colorSpan2, privacyAgreementStart, privacyAgreementEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(colorSpan3, thirdAgreementStart, thirdAgreementEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(colorSpan4, childPrivacyStart, childPrivacyEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

        // Spans take effect once the text is set on the view, and the link movement method set
        // next is what lets taps reach the ClickableSpans.
        tv.setText(style);
        // 配置链接Movement
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // 配置点击链接后是否有背景色，设置为@android:color.transparent即可去除
        tv.setHighlightColor(0x00000000);
    }

    /**
     * Returns the text stored by the last initTerms call, which every range helper searches.
     */
    private static String getAgreeTermsText() {
        return termContent;
    }

    //安全起见，为了防止字符串对应不起来，需要特殊控制一下
    private static int getUserAgreementStart() {
        // Worked case: if the resource title is 4 characters and first appears at index 10, this
        // returns 10 and the end helper returns 14, so the span covers indices 10 to 13.
        String agreeTermsText = getAgreeTermsText();
        String userAgreement = ResUtil.getStringValue(mContext, "base_user_agreement");
        // isEmpty also covers null text, which then returns 0 instead of calling contains on null.
        if (!TextUtils.isEmpty(agreeTermsText) && agreeTermsText.contains(userAgreement)) {
            return agreeTermsText.indexOf(userAgreement);
        }
        return 0;
    }

    /**
     * Start plus title length gives the exclusive end; the fallback 0 pairs with the start
     * helper's 0.
     */
    private static int getUserAgreementEnd() {
        String agreeTermsText = getAgreeTermsText();
        String userAgreement = ResUtil.getStringValue(mContext, "base_user_agreement");
        if (!TextUtils.isEmpty(agreeTermsText) && agreeTermsText.contains(userAgreement)) {
            return agreeTermsText.indexOf(userAgreement) + userAgreement.length();
        }
        return 0;
    }

    /**
     * Same lookup as the user-agreement pair, for the privacy title.
     */
    private static int getPrivacyAgreementStart() {
        String agreeTermsText = getAgreeTermsText();
        String privacyAgreement = ResUtil.getStringValue(mContext, "base_privacy_agreement");
        if (!TextUtils.isEmpty(agreeTermsText) && agreeTermsText.contains(privacyAgreement)) {
            return agreeTermsText.indexOf(privacyAgreement);
        }
        return 0;
    }

    private static int getPrivacyAgreementEnd() {
        String agreeTermsText = getAgreeTermsText();
        String privacyAgreement = ResUtil.getStringValue(mContext, "base_privacy_agreement");
        if (!TextUtils.isEmpty(agreeTermsText) && agreeTermsText.contains(privacyAgreement)) {
            return agreeTermsText.indexOf(privacyAgreement) + privacyAgreement.length();
        }
        return 0;
    }

    /**
     * Same lookup for the third-party title, named by the base_privacy_third resource.
     */
    private static int getThirdAgreementStart() {
        String agreeTermsText = getAgreeTermsText();
        String thirdAgreement = ResUtil.getStringValue(mContext, "base_privacy_third");
        if (!TextUtils.isEmpty(agreeTermsText) && agreeTermsText.contains(thirdAgreement)) {
            return agreeTermsText.indexOf(thirdAgreement);
        }
        return 0;
    }

    private static int getThirdAgreementEnd() {
        String agreeTermsText = getAgreeTermsText();
        String thirdAgreement = ResUtil.getStringValue(mContext, "base_privacy_third");
        if (!TextUtils.isEmpty(agreeTermsText) && agreeTermsText.contains(thirdAgreement)) {
            return agreeTermsText.indexOf(thirdAgreement) + thirdAgreement.length();
        }
        return 0;
    }

    /**
     * Same lookup for the child-privacy title; a text lacking it gets the range 0 to 0, as with
     * the others.
     */
    private static int getChildPrivacyStart() {
        String agreeTermsText = getAgreeTermsText();
        String childPrivacyAgreement = ResUtil.getStringValue(mContext, "base_child_privacy_agreement");
        if (!TextUtils.isEmpty(agreeTermsText) && agreeTermsText.contains(childPrivacyAgreement)) {
            return agreeTermsText.indexOf(childPrivacyAgreement);
        }
        return 0;
    }

    /**
     * Each end helper repeats the resource lookup and search instead of reusing the start result.
     */
    private static int getChildPrivacyEnd() {
        String agreeTermsText = getAgreeTermsText();
        String childPrivacyAgreement = ResUtil.getStringValue(mContext, "base_child_privacy_agreement");
        if (!TextUtils.isEmpty(agreeTermsText) && agreeTermsText.contains(childPrivacyAgreement)) {
            return agreeTermsText.indexOf(childPrivacyAgreement) + childPrivacyAgreement.length();
        }
        return 0;
    }
}
