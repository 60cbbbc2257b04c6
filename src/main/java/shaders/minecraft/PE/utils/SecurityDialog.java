/*
 * Builds the content view for a security dialog whose privacy-policy label is underlined, and
 * opens WebActivity with the extra "type" set to "private" when the label is tapped. The caller
 * places the returned view.
 */
package shaders.minecraft.PE.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import shaders.minecraft.PE.R;
import shaders.minecraft.PE.activities.WebActivity;

public class SecurityDialog {

    public static View getView(final Context context) {
        View v = View.inflate(context, R.layout.security_dialog, null);
        TextView text = v.findViewById(R.id.privacy_policy_text);
        SpannableString contentPrivacyPolicy = new SpannableString(v.getResources()
                .getString(R.string.settings_privacy_policy_name));
        // The span runs from 0 to the full length, so the whole label is underlined. The flags are
        // 0.
        contentPrivacyPolicy.setSpan(new UnderlineSpan(), 0, contentPrivacyPolicy.length(), 0);
        text.setText(contentPrivacyPolicy);

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the context given to getView. A context that is not an
                // Activity would need FLAG_ACTIVITY_NEW_TASK for startActivity.
                Intent browserIntent = new Intent(context, WebActivity.class);
                browserIntent.putExtra("type", "private");
                context.startActivity(browserIntent);
            }
        });
        return v;
    }

}
