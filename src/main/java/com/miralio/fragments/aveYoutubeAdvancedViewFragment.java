/*
 * Lists the screen's video titles in the shared list layout. Tapping a row sends a view intent for
 * that video's address, which any app able to handle it may open.
 */
package com.miralio.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.miralio.models.ScreenModel;

import java.util.ArrayList;

/**
 * Lists the screen's videos; a tap opens the video's address.
 */
public class aveYoutubeAdvancedViewFragment extends BackHandledFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final, so the listener reads the same list the titles came from, and row i matches
        // videos.get(i).
        final ArrayList<ScreenModel.Item> videos = getScreenModel().getVideos();
        ArrayList<String> titles = new ArrayList<>();
        for (ScreenModel.Item video : videos)
            titles.add(video.title);
        return createListView(inflater, container, titles, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videos.get(position).url)));
            }
        });
    }
}
