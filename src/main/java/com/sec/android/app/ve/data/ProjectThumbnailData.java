/*
 * Bundles a project's thumbnail bitmap, its reflection bitmap, its name and its file path. The
 * constructor sets all of these except the path, which stays null until setFilePath runs. recycle
 * then drops every reference once the holder is no longer needed, after which every getter returns
 * null.
 */
package com.sec.android.app.ve.data;

import android.graphics.Bitmap;

public class ProjectThumbnailData {
	private Bitmap projectThumbnailBitmap;
	private Bitmap projectThumbnailReflectionBitmap;
	private String projectName, filePath;

	public ProjectThumbnailData(Bitmap projectThumbnailBitmap, Bitmap projectThumbnailReflectionBitmap,
			String projectName) {
		this.projectThumbnailBitmap = projectThumbnailBitmap;
		this.projectThumbnailReflectionBitmap = projectThumbnailReflectionBitmap;
		this.projectName = projectName;
	}

	public Bitmap getProjectThumbnailBitmap() {
		return projectThumbnailBitmap;
	}

	public void setProjectThumbnailBitmap(Bitmap projectThumbnailBitmap) {
		this.projectThumbnailBitmap = projectThumbnailBitmap;
	}

	public Bitmap getProjectThumbnailReflectionBitmap() {
		return projectThumbnailReflectionBitmap;
	}

	public void setProjectThumbnailReflectionBitmap(Bitmap projectThumbnailReflectionBitmap) {
		this.projectThumbnailReflectionBitmap = projectThumbnailReflectionBitmap;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * Calls System.gc first and only then nulls the four fields, so that collection request runs
	 * while the fields still hold their bitmaps. It only clears references and does not call
	 * Bitmap.recycle on either bitmap.
	 */
	public void recycle() {
		try {
			System.gc();
			projectThumbnailBitmap = null;
			projectThumbnailReflectionBitmap = null;
			projectName = null;
			filePath = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
