/*
 * Keeps a static list of MediaStore audio genres that is filled by one background thread.
 * readGenresList queries the genres sorted by name. It counts each genre's members and keeps only
 * genres that have members. loadGenresList then counts the members again and stores the count on
 * each entry. genresList is shared by the loader, getGenresList and clear, and stays null until
 * the first load assigns it.
 */
package com.sec.android.app.ve.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.data.VEAlbum;

import java.util.ArrayList;
import java.util.List;

public class GenresCacheUtil
{

	public static List<VEAlbum> genresList;
	private static Thread genresThread;

	public static void loadGenresList () {
		// A new thread starts only when none is running, so calls made while a load is in progress
		// are ignored.
		if(genresThread==null || !genresThread.isAlive()){
			genresThread = new Thread (new Runnable () {
				public void run() {
					// set Genres list
					genresList = readGenresList ();
					// genresList cannot be null here because readGenresList always returns a list,
					// even after an exception.
					for(VEAlbum lVEAlbum : genresList){
						int genresId = Integer.parseInt(lVEAlbum.getMusicCategoryId());
						int count = readSongsCountOfGenres(genresId);
						lVEAlbum.setSongsCount(count);
					}

				}
			});
			genresThread.start();
			genresThread.setPriority(Thread.NORM_PRIORITY);
		}


	}

	/**
	 * returns genres list
	 * @return
	 */
	private static List<VEAlbum> readGenresList(){

		Uri GENRES_URI = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
		String[] projection = { MediaStore.Audio.Genres._ID,
								MediaStore.Audio.Genres.NAME,
							  };

		List<VEAlbum> lVEAlbumList = new ArrayList<VEAlbum>();
		try {

			// A null cursor or a non-numeric id throws inside the try. The exception is caught,
			// and the genres added so far are returned, so the list may be partial.
			Cursor cursor = VEApp.getContentResolver().query(GENRES_URI, projection, null, null,MediaStore.Audio.Genres.NAME);
			while (cursor.moveToNext()) {

				String genresId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Genres._ID));
				String genresName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Genres.NAME));
				int SongsCount = 0;

				int genresAlbumId = Integer.parseInt(genresId);

				SongsCount = readSongsCountOfGenres(genresAlbumId);

				// Genres with no members are left out, for example a genre whose members query
				// returns 0 rows.
				if(SongsCount != 0) {
					VEAlbum lVEAlbum = new VEAlbum();
					lVEAlbum.setMusicCategoryId(genresId);
					lVEAlbum.setMusicCategoryName(genresName);
					lVEAlbumList.add(lVEAlbum);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lVEAlbumList;
	}

	/**
	 * get genres list
	 * @return
	 */
	public static List<VEAlbum> getGenresList(){
		return genresList;
	}


	/**
	 * Clear genres list
	 */
	public static void clear(){
		if(genresList!=null)
			genresList.clear();
	}

	/**
	 * Returns the number of members of the given genre.
	 * @return
	 */
	public static int readSongsCountOfGenres(int genresId){

		int SongCount=0;

		Uri GENRES_URI = makeGenreUri(genresId);
		String[] projection = { MediaStore.Audio.Genres._ID };

		try {


			// The count is the number of member rows. If the query fails, including with a null
			// cursor, the count stays 0.
			Cursor cursor = VEApp.getContentResolver().query(GENRES_URI, projection, null,null,null);

			SongCount = cursor.getCount();
			cursor.close();


		} catch (Exception e) {
			e.printStackTrace();
		}

		return SongCount;
	}

	private static Uri makeGenreUri(int genreId) {
		final Uri GENRES_URI = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
		final String CONTENTDIR = "members"; 
			// For example, genre 7 gives the genres content URI followed by "/7/members".
			return Uri.parse(GENRES_URI.toString() + '/' + genreId
					+ '/' + CONTENTDIR);
	}
}
