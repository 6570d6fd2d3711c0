/*
 * Sets the title from the "content" intent extra and fills the body with the complete text of a
 * bundled asset file. getTxt reads the file line by line into the text field, decoding it as GBK.
 * It then places the collected text into the content view.
 */
package com.zalbevan.cn.app.login;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AgreementActivity extends BaseWhiteTitleActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;

    private BufferedReader reader;
    private InputStream inputStream;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The extra named "content" becomes the title, not the body. If the extra is absent it is
        // null, and the title shows empty.
        String stringExtra = getIntent().getStringExtra("content");
        title.setText(stringExtra);
        getTxt();
    }

    /**
     * The text is collected across loop iterations. getTxt is called once per onCreate, so the
     * text starts out empty each time.
     */
    String text = "";

    private void getTxt(){

        try {
            inputStream = getAssets().open("zalbevan.txt");
            // The asset must be GBK-encoded; a file in any other encoding would show garbled
            // characters.
            reader = new BufferedReader(new InputStreamReader(inputStream, "GBK"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, and appending "\n" puts the line breaks back.
                // For example, "a\r\nb" becomes "a\nb\n".
                String msg=line+"\n";
                text +=msg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // If reading fails partway, the content view shows whatever lines were collected before
        // the failure.
        content.setText(text);

    }

    @Override
    public int getContainerView() {
        return R.layout.agreementactivity;
    }

}
