/*
 * Singleton around one Android MediaRecorder that records microphone audio as AMR-NB in a 3GP
 * container to the path given by AudioFileFunc.getAMRFilePath, plus a static helper that returns a
 * prepared MediaPlayer for a file. startRecordAndFile builds and configures the recorder when none
 * exists, then prepares and starts it. stopRecordAndFile stops and releases it and clears the
 * field, so the next start configures a fresh recorder. The isRecord flag and the recorder field
 * are the state shared between starting and closing.
 */
package com.syvarix.huahua.utils.recordutils;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 录音功能封装的类
 * 
 */
public class MediaRecordFunc{

	private static MediaRecordFunc mInstance;
	private MediaRecorder   mMediaRecorder;
	private boolean isRecord = false;
	
	
	private MediaRecordFunc() {
		
	}
	
	public synchronized static MediaRecordFunc getInstance() {
		if (mInstance == null) {
			mInstance = new MediaRecordFunc();
		}
		
		return mInstance;
	}

	
	//开始录音并且写入文件，返回 1000 成功，1002 正在录音，1003 失败
	public int startRecordAndFile(String fileName) {
	    // While a recording is running, a second start returns 1002 and leaves the current
	    // recorder untouched.
	    if (isRecord) {
            return 1002; 
        }
	    else {
	    	// The recorder is built only when the field is null; close and the failure path both
	    	// null it, so each new recording is configured with the fileName of that call.
	    	if (mMediaRecorder == null)
	    		createMediaRecord(fileName);
	    	
	    	try {
				mMediaRecorder.prepare();
				mMediaRecorder.start();
				// 让录制状态为true
	            isRecord = true;
	            return 1000;
			} catch (IOException ex) {
				ex.printStackTrace();
				// If prepare or start throws IOException, the recorder is released and dropped so
				// the next call starts over, and control falls through to return 1003.
				mMediaRecorder.release();
				mMediaRecorder = null;
			}
	    }
	    return 1003;
	}
	
	//停止录音
	public void stopRecordAndFile() {
		close();
	}
	
	public long getRecordFileSize(String fileName) {
		return AudioFileFunc.getFileSize(AudioFileFunc.getAMRFilePath(fileName));
	}
	
	/**
	 * MediaRecorder requires this order: source, then output format, then encoder, then output
	 * file, all before prepare.
	 */
	private void createMediaRecord(String fileName) {
		
		mMediaRecorder = new MediaRecorder();
		//设置麦克风  
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置输出格式  
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        //设置音频编码格式  
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
       
        File file = new File(AudioFileFunc.getAMRFilePath(fileName));
        try {
        	// A failure to create the file is only printed; the same path is still handed to the
        	// recorder.
        	if(!file.exists()) file.createNewFile(); 
        }catch(IOException e) {
            e.printStackTrace();
        }
	    mMediaRecorder.setOutputFile(AudioFileFunc.getAMRFilePath(fileName));  
	}

	
	/**
	 * Returns a player that is already prepared; the caller starts and releases it. The stream can
	 * be closed right after setDataSource(FileDescriptor), and any IOException reaches the caller.
	 */
	public static MediaPlayer createAudioPlayer(File audioFile) throws IOException {
		MediaPlayer mPlayer = new MediaPlayer(); 
		FileInputStream fis = new FileInputStream(audioFile);
		try {
			mPlayer.reset();
			mPlayer.setDataSource( fis.getFD() );
			mPlayer.prepare();
		} finally {
			fis.close();
		}
		
		return mPlayer;
	}
	
	
	// 关闭
	private void close() {
		if (mMediaRecorder != null) {  
	        // The flag is cleared before stop(), so it is already false if stop() throws; the
	        // recorder is released either way.
	        isRecord = false;  
	        try {
	            mMediaRecorder.stop();
	        } finally {
	            mMediaRecorder.release();
	            mMediaRecorder = null;
	        }
	    }  
	}
	
}
