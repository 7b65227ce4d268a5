package com.sec.android.app.ve.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.data.VEAlbum;

import java.util.ArrayList;
import java.util.List;

public class ArtistCacheUtil
 {


	/**
	 * The loader thread replaces this as a whole. It is null until the first load finishes and
	 * stays null if the query fails. Song counts are filled in after the list is already visible
	 * here.
	 */
	public static List<VEAlbum> artistList;

	private static Thread artistThread;

	/**
	 * Starts a background load unless one is still running. A call made during a load returns at
	 * once without restarting it, so callers read the result later through getArtistList.
	 */
	public static void loadArtistList () {

		if(artistThread==null || !artistThread.isAlive()){
			artistThread = new Thread (new Runnable () {
				public void run() {
					// Get Artist List
					artistList = readArtistList();

					// Get Song Count of Each
					if(artistList!=null){
						// Each artist costs one more query to count its filtered songs.
						for(VEAlbum lVEAlbum : artistList){
							int songCount  = readSongsCountOfArtist(lVEAlbum.getMusicCategoryId());
							lVEAlbum.setSongsCount(songCount);
						}
					}
				}
			});
			artistThread.start();
			// Priority is set after start, so the thread may begin running at the priority it
			// inherited.
			artistThread.setPriority(Thread.NORM_PRIORITY);
		}

	}

	/**
	 * Reads all artists from the media store.
	 * @return
	 */
	private static List<VEAlbum> readArtistList(){
		Cursor cursor;
		List<VEAlbum> lVEAlbumList = null;
		// Returns null when the resolver gives no cursor or anything throws.
		try {

			// Get Cursor with All Artists
			cursor = getAllArtists();

			if (cursor != null){

				lVEAlbumList =  parseArtistsCursor(cursor);

				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return lVEAlbumList;
	}

	/**
	 * get artist list
	 * @return
	 */
	public static List<VEAlbum> getArtistList(){
		return artistList;
	}


	/**
	 * Clear artist list
	 */
	public static void clear(){
		// Empties the shared list in place, so a list already returned by getArtistList is emptied
		// too. The field itself stays non-null.
		if(artistList!=null)
			artistList.clear();
	}

	/**
	 * Queries for all the available artists.
	 * @return Cursor   - returns the Cursor which queried the media content.
	 */
	public static Cursor getAllArtists() {

		String[] col = new String[] { MediaStore.Audio.Artists._ID,
				"artist",
				"artist_key",
				"number_of_albums",
				"number_of_tracks"};

		Uri lUri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;

		Cursor lCur =VEApp.getContentResolver().query(lUri,
				col, null, null, "artist_key");

		return lCur;
	}

	/**
	 * Builds an entry for each artist in the cursor.
	 */
	private static List<VEAlbum> parseArtistsCursor(Cursor cursor){

		List<VEAlbum> lVEAlbumList = new ArrayList<VEAlbum>();
		while (cursor.moveToNext()) {
			// Ids are kept as strings. readSongsCountOfArtist parses them back to int.
			String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
			String name = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
			VEAlbum lVEAlbum = new VEAlbum();
			lVEAlbum.setMusicCategoryId(id);
			lVEAlbum.setMusicCategoryName(name);
			lVEAlbumList.add(lVEAlbum);
		}

		return lVEAlbumList;
	}


	/**
	 * Returns the number of songs of the given artist.
	 * @param artistId - Represents the artist id.
	 * @return
	 */
	public static int readSongsCountOfArtist(String artistId){

		Cursor cursor;
		int count = 0;
		int id = 0;

		try {
			// A non-numeric id throws here and is caught below, giving a count of 0.
			id = Integer.parseInt(artistId);
			cursor = getArtistSongs(id);

			if (cursor != null) {
				// This is the number of rows that pass every filter, not the number_of_tracks
				// column.
				count = cursor.getCount();
				cursor.close();
			}

		} catch (Exception pe) {
			pe.printStackTrace();
		}

		return count;
	}


	/**
	 * Queries for the available music of a particular artist.
	 * @param aAristId - Represents the artist id.
	 * @return cursor   - returns the Cursor which queried the media content.
	 */
	public static Cursor getArtistSongs(int aAristId) {

		String[] col = new String[] {
				MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.ALBUM_ID,
				MediaStore.Audio.Media.ARTIST,
				MediaStore.Audio.Media.ALBUM,
				MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.TITLE_KEY,
				MediaStore.Audio.Media.DURATION
		};

		// WHERE clause
		Uri lUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		// The conditions are joined with AND. For id 7: "artist_id = 7 AND (is_music = 1) AND
		// (_data LIKE '%.mp3' OR …) AND (duration > 0)".
		String where = MediaStore.Audio.Media.ARTIST_ID +  " = " + aAristId;
		where = where +" AND " + defaultAudioWhereClause();
		where = where +" AND " + mp3WhereClause();
		where = where +" AND " + durationWhereClause();

		Cursor lCur = VEApp.getContentResolver().query(lUri,
				col,
				where,
				null,
				MediaStore.Audio.Media.TITLE);

		return lCur;
	}



	/**
	 * Default "where" for querying music files only
	 */
	public static String defaultAudioWhereClause() {

		StringBuilder where = new StringBuilder();
		where.append(" (" + MediaStore.Audio.Media.IS_MUSIC + " = 1) ");

		return where.toString();
	}


	public static String mp3WhereClause() {

		// Matches only paths ending in mp3, 3gpp, 3ga, m4a or 3gp, spelled in all lower or all
		// upper case.
		StringBuilder where = new StringBuilder();
		where.append(" (" + MediaStore.Audio.Media.DATA + " LIKE '%.mp3' " +
				"OR " + MediaStore.Audio.Media.DATA + " LIKE  '%.3gpp' "+
				"OR " + MediaStore.Audio.Media.DATA + " LIKE  '%.MP3' "+
				"OR " + MediaStore.Audio.Media.DATA + " LIKE  '%.3GPP'"+
				"OR " + MediaStore.Audio.Media.DATA + " LIKE  '%.3ga' "+
				"OR " + MediaStore.Audio.Media.DATA + " LIKE  '%.3GA' "+
				"OR " + MediaStore.Audio.Media.DATA + " LIKE  '%.m4a' "+
				"OR " + MediaStore.Audio.Media.DATA + " LIKE  '%.M4A' "+
				"OR " + MediaStore.Audio.Media.DATA + " LIKE  '%.3GP' "+
				"OR " + MediaStore.Audio.Media.DATA+ " LIKE  '%.3gp') ");

		return where.toString();
	}

	public static String durationWhereClause() {

		StringBuilder where = new StringBuilder();
		where.append(" (" + MediaStore.Audio.Media.DURATION + " > 0) ");

		return where.toString();
	}


}
