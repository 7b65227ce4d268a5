package com.sec.android.app.ve.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.data.VEAlbum;

import java.util.ArrayList;
import java.util.List;

public class PlaylistsCacheUtil
 {

	private static Thread playlistThread;

	/**
	 * The loader thread replaces this as a whole. It is null until the first load finishes, or if
	 * the resolver gives no cursor. Song counts are filled in after the list is visible.
	 */
	public static List<VEAlbum> playlistList;

	/**
	 * Load Playlist List with the song count of each playlist.
	 */
	public static void loadPlaylistList(){

		// Starts a load only when no earlier load thread is still alive. Otherwise it returns at
		// once.
		if(playlistThread==null || !playlistThread.isAlive()){
			playlistThread = new Thread (new Runnable () {
				public void run() {
					// set Playlist list
					playlistList = readPlaylistsFromDB ();

					// Set Song Count
					if(playlistList!=null){
						for(VEAlbum lVEAlbum : playlistList){
							int SongCount = readSongsCountOfPlaylist(lVEAlbum.getMusicCategoryId());
							lVEAlbum.setSongsCount(SongCount);
						}
					}
				}
			});
			playlistThread.start();
			// Priority is set after start, so the thread may begin at the priority it inherited.
			playlistThread.setPriority(Thread.NORM_PRIORITY);
		}
	}

	/**
	 * get playlist list
	 * @return
	 */
	public static List<VEAlbum> getPlaylistList(){
		return playlistList;
	}


	/**
	 * Clear Playlist list
	 */
	public static void clear(){
		if(playlistList!=null)
			playlistList.clear();
	}

	/**
	 * get Playlists from db
	 * @return
	 */
	public static List<VEAlbum> readPlaylistsFromDB(){

		List<VEAlbum> lPlaylistList = null;
		Cursor cursor;
		try {

			cursor = getAllPlayLists();
			// A null cursor leaves the result null, while an exception below gives an empty list.
			// The loader checks for null because of this.
			if (cursor != null) {
				lPlaylistList = parsePlaylists(cursor);
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
			lPlaylistList = new ArrayList<VEAlbum>();
		}

		return lPlaylistList;
	}

	/**
	 * Queries for all the available playlists.
	 * @return Cursor   - returns the Cursor which queried the media content.
	 */
	public static Cursor getAllPlayLists(){

		Cursor cursor = null;
		// The column order matters, because parsePlaylists reads index 0 as the id and index 1 as
		// the name.
		final String[] cols = new String[] { MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME, MediaStore.Audio.Playlists.DATA, };
		Uri playlist_uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
		cursor = VEApp.getContentResolver().query(playlist_uri, cols, null, null, MediaStore.Audio.Playlists.NAME);
		return cursor;
	}

	/**
	 * parse cursor and return playlist list
	 * @param cursor
	 * @return playlist list
	 */
	private static List<VEAlbum> parsePlaylists(Cursor cursor) {

		List<VEAlbum> musicSubgroupDAOList = new ArrayList<VEAlbum>();
		while (cursor.moveToNext()) {
			String id  = cursor.getString(0);
			String name = cursor.getString(1);

			VEAlbum lVEAlbum = new VEAlbum();
			lVEAlbum.setMusicCategoryId(id);
			lVEAlbum.setMusicCategoryName(name);
			musicSubgroupDAOList.add(lVEAlbum);
		}
		return musicSubgroupDAOList;
	}


	/**
	 * Returns the number of songs in the given playlist.
	 * @param playlistId
	 * @return
	 */
	public static int readSongsCountOfPlaylist(String playlistId){

		Cursor cursor;
		int count = 0;
		int id=0;

		try {
			// A non-numeric id throws here and is caught below, giving a count of 0.
			id = Integer.parseInt(playlistId);
			cursor = getPlayListSongs(id);

			if (cursor != null) {
				// Counts only members that pass the duration, extension and music filters, so it
				// can be lower than the playlist's full size.
				count = cursor.getCount();
				cursor.close();
			}

		} catch (Exception pe) {
			pe.printStackTrace();
		}

		return count;
	}


	/**
	 * Queries for the available songs of the given playlist.
	 * @param aPlayListId - Represents the playlist id.
	 * @return playListCursor   - returns the Cursor which queried the media content.
	 */
	public static Cursor getPlayListSongs(int aPlayListId){

		// Members of this playlist on the external volume.
		Uri lPlayUri = MediaStore.Audio.Playlists.Members.getContentUri("external", aPlayListId);

		final String[] lCols = new String[] {
				"_id", //member id
				MediaStore.Audio.AudioColumns._ID,
				MediaStore.Audio.AudioColumns.TITLE,
				MediaStore.Audio.AudioColumns.DATA,
				MediaStore.Audio.AudioColumns.ALBUM,
				MediaStore.Audio.AudioColumns.ALBUM_ID,
				MediaStore.Audio.AudioColumns.ARTIST,
				MediaStore.Audio.AudioColumns.ARTIST_ID,
				MediaStore.Audio.Media.DURATION,
				"play_order",
				"audio_id", 
				"is_music",
		};

		// These are the same three filters as the artist query. Because they are joined with AND,
		// their order does not change the result.
		String selection = durationWhereClause()+" AND " + mp3WhereClause() + " AND " + defaultAudioWhereClause();

		// Sorted by title.
		Cursor lPlayListCursor = VEApp.getContentResolver().query(lPlayUri, lCols, selection, null, "title");

		return lPlayListCursor;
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
