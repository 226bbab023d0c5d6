/*
 * Shows songs in a RecyclerView, one row per Songs entry with its title, genre and an artwork
 * image built from the title's first letters. onCreateViewHolder inflates a row and builds the
 * DrawableProvider that onBindViewHolder then uses, so binding relies on a row having been created
 * first. Row clicks go to the listener given to setClickListener, with the bound position.
 */
package com.quadetia.gudanglagu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a_2;
import com.quadetia.gudanglagu.API.Songs;
import com.quadetia.gudanglagu.ItemClickListener;
import com.quadetia.gudanglagu.R;
import com.quadetia.gudanglagu.Util.DrawableProvider;

import java.util.List;

public class SongsAdapter extends RecyclerView.Adapter<SongsAdapter.MyViewHolder> {

	private List<Songs> songList;
	/**
	 * Replaced on every onCreateViewHolder call with a provider for the newest row's context, and
	 * null until the first row is created.
	 */
	private DrawableProvider mProvider;
	private ItemClickListener clickListener;


    public SongsAdapter(List<Songs> songList) {
        this.songList = songList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title,genre;
        ImageView artWork;

		MyViewHolder(View view) {
            super(view);
			title = (TextView) view.findViewById(R.id.song_name);
			genre = (TextView) view.findViewById(R.id.song_genre);
			artWork = (ImageView) view.findViewById(R.id.song_artwork);
		}
    }

	@Override
	public int getItemCount() {
		return songList.size();
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {

		Songs songs = songList.get(position);

		holder.title.setText(songs.getTitle());

		holder.genre.setText(songs.getGenre());

		String fullTitle = songList.get(position).getTitle();

		// Math.min keeps substring in range: "Blues" gives "Bl", "A" gives "A", and an empty title
		// gives an empty string.
		String abbr = fullTitle.substring(0, Math.min(2, fullTitle.length()));

		a_2 mDrawable = mProvider.getRectWithMultiLetter(abbr);

		holder.artWork.setImageDrawable(mDrawable);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field is read at click time, so a listener set after binding still receives
				// clicks.
				if(clickListener!=null)
				{
					clickListener.onClick(v,position);
				}else{
					Log.d("Click","NUll");
				}

			}
		});

	}

	public void setClickListener(ItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.song_list_items, parent, false);

		Context mContext = itemView.getContext();

		mProvider = new DrawableProvider(mContext);

		return new MyViewHolder(itemView);
	}

}
