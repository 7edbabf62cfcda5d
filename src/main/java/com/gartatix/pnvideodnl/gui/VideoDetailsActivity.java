/*
 * Lets the user pick one format of an extracted video and returns its address. onCreate parses the
 * VideoInfo JSON extra, prefills the name field with the title and adds one radio button for each
 * entry of its formats array. onClick maps the checked button back to that entry and finishes with
 * RESULT_OK.
 */
package com.gartatix.pnvideodnl.gui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gartatix.pnvideodnl.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import json.JsonUtils;

/**
 * Shows the title and formats of the VideoInfo extra; the user picks a format, may edit the file
 * name, and confirms. The result carries VideoName, VideoUrl and VideoExt.
 */
public class VideoDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    public JsonArray formats;
    public RadioGroup formatGroup;
    public EditText nameInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);

        JsonObject video = new Gson().fromJson(getIntent().getStringExtra("VideoInfo"), JsonObject.class);
        String title = JsonUtils.getString(video, "title");
        ((TextView) findViewById(R.id.textVideoTitle)).setText(title);
        this.nameInput = findViewById(R.id.editVideoName);
        this.nameInput.setText(title);

        this.formatGroup = findViewById(R.id.radioFormats);
        this.formats = video.getAsJsonArray("formats");
        for (int i = 0; i < formats.size(); i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 so that the group's -1 for "nothing checked" can never match a
            // format. Button id n stands for formats index n - 1, so id 3 means the third entry.
            button.setId(i + 1);
            button.setText(JsonUtils.getString(formats.get(i).getAsJsonObject(), "format"));
            formatGroup.addView(button);
        }
        if (formats.size() > 0) {
            // Preselects the first format so that Download works without the user making a choice.
            formatGroup.check(1);
        }
        findViewById(R.id.buttonDownload).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int checked = formatGroup.getCheckedRadioButtonId();
        // With an empty formats array nothing can be checked, and the click is ignored instead of
        // returning an empty result.
        if (checked < 1) {
            return;
        }
        JsonObject format = formats.get(checked - 1).getAsJsonObject();
        Intent result = new Intent();
        result.putExtra("VideoName", nameInput.getText().toString());
        result.putExtra("VideoUrl", JsonUtils.getString(format, "url"));
        result.putExtra("VideoExt", JsonUtils.getString(format, "ext"));
        setResult(RESULT_OK, result);
        finish();
    }
}
