/*
 * Records microphone audio as AMR segments and joins them into one file when the session stops.
 * Each start writes a new timestamped segment and adds its name to fileNames. Pause ends the
 * segment but keeps the list and the elapsed time. Stop hands the list to a background thread that
 * merges the segments and then deletes them. A scheduled task counts seconds while recording and
 * calls stop at sixty, and a recorder error throws the session away.
 */
package com.syvarix.huahua.utils.media;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AudioManager {

	private FileUtils fileUtils;
	private MediaRecorder recorder;
	/**
	 * Segment names of the current session in the order they were recorded, relative to the
	 * FileUtils directory.
	 */
	private List<String> fileNames = new ArrayList<String>();

	private boolean isRecording = false;
	private ScheduledExecutorService schedule;

	public AudioManager() {
		fileUtils = new FileUtils(0);
		recorder = new MediaRecorder();

		recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
			@Override
			public void onError(MediaRecorder mr, int what, int extra) {
				Log.e("AudioManager", "what = " + what + " ; extra = " + extra);
				// reset returns the recorder to its initial state and drops every recorded
				// segment; the session ends with it.
				recorder.reset();
				schedule.shutdown();
				isRecording = false;
				times = 0;
				deleteFiles();
			}
		});

	}

	public void start() {
		if (isRecording) {
			Log.e("AudioManager", "系统录音中！");
		} else {

			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			String fileName = System.currentTimeMillis() + ".amr";
			fileNames.add(fileName);
			recorder.setOutputFile(fileUtils.getFileDirectory() + File.separator
					+ fileName);

			try {
				recorder.prepare();

				recorder.start();
				isRecording = true;
				// A new scheduler is made on each start because pause and stop shut the previous
				// one down, and a shut-down executor accepts no new tasks.
				schedule = Executors.newScheduledThreadPool(5);
				schedule.scheduleWithFixedDelay(new TimerTask(), 1, 1,
						TimeUnit.SECONDS);
			} catch (IOException e) {
				e.printStackTrace();
				// Reset returns the recorder to its idle state, and the name is dropped so a
				// segment that never recorded is not merged.
				recorder.reset();
				fileNames.remove(fileName);
			}
		}
	}

	/**
	 * Seconds recorded this session. Pause keeps the count, so 40 seconds, a pause, then 20 more
	 * reaches 60 and triggers stop.
	 */
	private int times;// 当前录音时长,最长60秒一次录音
	/**
	 * 暂停
	 */
	public void pause(){
		if(isRecording){
			if(!schedule.isShutdown()){ 
				schedule.shutdown();
			}
			try {
				recorder.stop();
			} finally {
				recorder.reset();
				isRecording = false;
			}
		} else {
			Log.e("AudioManager", "已经停止录音了,不需要重复停止！");
		}
	}
	
	public void stop() {
		if (isRecording) {
			if(!schedule.isShutdown()){ 
				schedule.shutdown();
			}
			try {
				recorder.stop();
			} finally {
				recorder.reset();
				isRecording = false;
				times = 0;
			}
		} else {
			Log.e("AudioManager", "已经停止录音了,不需要重复停止！");
		}
		
		//开启线程合并文件
		mergeFiles();
	}

	/**
	 * 合并集合里面所有文件,合并音频文件
	 */
	private void mergeFiles() {
		// The thread merges this session's segments; the next start begins a new list.
		final List<String> names = new ArrayList<String>(fileNames);
		fileNames.clear();
		final FileUtils utils = fileUtils;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					utils.mergeAudioFiles(names);
					// Segments are deleted only once they are merged.
					utils.deleteFiles(names);//删除文件
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 删除文件
	 */
	private void deleteFiles(){
		final List<String> names = new ArrayList<String>(fileNames);
		fileNames.clear();
		final FileUtils utils = fileUtils;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				utils.deleteFiles(names);
			}
		}).start();
		
	}

	public void release() {
		if (schedule != null) {
			schedule.shutdown();
		}
		recorder.release();
		// Fields are nulled here, so any later call on this instance fails.
		fileUtils = null;
		fileNames = null;
		schedule = null;
	}

	private class TimerTask implements Runnable {
		@Override
		public void run() {
			times++;
			System.out.println("time --> " + times);
			if (times == 60) {
				stop();
			}
		}
	}

}
