/*
 * Plays, seeks through and downloads one of four audio parts, chosen by the "position" extra that
 * Main passes in. onCreate reads that index into pos, and init wires every view and a first
 * MediaPlayer to this activity as listener. onClick sends each press to navigation, seeking,
 * play/pause or download. Stop replaces the player whenever the part changes, and playState, pos
 * and downloadState carry the state between calls. While audio plays, updateSeekProgress re-posts
 * itself every second, and a finished download hands off to playAudio.
 */
package com.lantador.orefy.mediamaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * The activity is itself the click listener for all icons and buttons, the touch listener for the
 * seek bar, and the buffering and completion listener for the player made in init.
 */
public class Interface extends Activity implements View.OnClickListener, View.OnTouchListener,MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener{
	ImageView splashIcon,mainIcon,contactUsIcon,aboutIcon;
	TextView titleText;
	Bundle extras;
	//************************* Integers********************
	public static final int progress_bar_type = 0; 
	//   ****************Location************************
	String playState="new";
	/**
	 * Set to "go" before each download and to "disdis" by the progress dialog's cancel button;
	 * onPostExecute does its work only while the value is still "go".
	 */
	String downloadState="go";
	/**
	 * Index into Title and URL, kept within 0 to 3 because the step button pointing past either
	 * end is disabled.
	 */
	int pos;
	//   *************************AD*********************
	private AdView adView;
	// ************ Media Player************
	private Button btn_download;
	private Button btn_play; 
	private Button btn_forward; 
	private Button btn_fast_forward; 
	private Button btn_backward; 
	private Button btn_fast_backward; 
	private int seekForwardTime = 15000; // 15 seconds
	private int seekBackwardTime = 15000; // 15 seconds

	private MediaPlayer mediaPlayer;
	/**
	 * Duration in milliseconds of the loaded part, read after prepare; it is the divisor for the
	 * seek-bar percent and the base for touch seeks.
	 */
	private int lengthOfAudio;
	private SeekBar seekBar;
	/**
	 * Built by onCreateDialog and updated from onProgressUpdate while a download runs.
	 */
	private ProgressDialog pDialog;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel; 
	
//  Array of Title
	static final String[] Title = new String[] { "الجزء الأول","الجزء الثاني",
		"الجزء الثالث","الجزء الرابع"};

	// Paths of Audios
	private final String[] URL = { 
			"http://media.example/audio/1.mp3",
			"http://media.example/audio/2.mp3",
			"http://media.example/audio/3.mp3",
			"http://media.example/audio/4.mp3"
			};

	// Handler to update UI timer, progress bar etc,.
	private final Handler handler = new Handler();   
	
	//Runnable updating the Status Progress
	private final Runnable progressUpdater = new Runnable(){
	        public void run() {
	            updateSeekProgress();
	        }
	    };
	    
@Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.interface1);
  init();
  //Changing fonts of textViews
  Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/khalaadsara.ttf");  
  titleText.setTypeface(tf); 

  extras=getIntent().getExtras();
  // This index selects the title, the stream URL and the saved file name for every later action.
  pos = extras.getInt("position");
  titleText.setText(Title[pos]);
  // At the first part there is no earlier one, so Backward is disabled. At the last part (index 3)
  // Forward is disabled, which keeps every later step in range.
  if (pos<1){
  btn_backward.setEnabled(false); 
  btn_backward.setBackgroundResource(R.drawable.img_btn_backward_pressed);
  
  }
  if(pos>2){
  	btn_forward.setEnabled(false); 
    btn_forward.setBackgroundResource(R.drawable.img_btn_forward_pressed);
  
  }
 }
// Advertisement
	@Override
	protected void onResume() {
		super.onResume();
		// A new banner is built on each resume.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		RelativeLayout adContainer = findViewById(R.id.interfaceadd);
		// The banner of an earlier resume gives way to the new one.
		adContainer.removeAllViews();
		adContainer.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);
	}
	
 	private void init(){
 	splashIcon =findViewById(R.id.splashinterface);
  mainIcon =findViewById(R.id.maininterface);
  contactUsIcon=findViewById(R.id.aboutusinterface);
  aboutIcon =findViewById(R.id.questioninterface);
  splashIcon.setOnClickListener(this);
  mainIcon.setOnClickListener(this);
  contactUsIcon.setOnClickListener(this);
  aboutIcon.setOnClickListener(this);
  btn_play = findViewById(R.id.btn_play);
  btn_play.setOnClickListener(this);
  btn_forward = findViewById(R.id.btnForward);
  btn_forward.setOnClickListener(this);
  btn_backward = findViewById(R.id.btnBackward);
  btn_backward.setOnClickListener(this);
  btn_fast_forward = findViewById(R.id.fffwddd);
  btn_fast_forward.setOnClickListener(this);
  btn_fast_backward = findViewById(R.id.bbbwddd);
  btn_fast_backward.setOnClickListener(this);
  btn_download = findViewById(R.id.download);
  btn_download.setOnClickListener(this);
  seekBar =findViewById(R.id.seekBar); 
  seekBar.setOnTouchListener(this);
  
  titleText = findViewById(R.id.titleinterface);

  // This player keeps the listeners set here only until the first Stop, which swaps in a new
  // instance.
  mediaPlayer = new MediaPlayer();
  mediaPlayer.setOnBufferingUpdateListener(this);
  mediaPlayer.setOnCompletionListener(this);

  songCurrentDurationLabel =findViewById(R.id.songCurrentDurationLabel);
  songTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);
  
  }
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	     // The buffered percent goes on the secondary bar, on the same 0–100 scale that
	     // updateSeekProgress uses for the main progress.
	     seekBar.setSecondaryProgress(percent);  
		
	}

	   public void onStartTrackingTouch(SeekBar seekBar) {
		   updateSeekProgress();
	    }

	    /**
	     * Runs only while the player is playing and re-posts itself after one second, so the
	     * refresh loop stops by itself once playback pauses, ends or the player is replaced.
	     */
	    private void updateSeekProgress(){
	        if(mediaPlayer.isPlaying()){
	            long totalDuration = mediaPlayer.getDuration();
    		    long currentDuration = mediaPlayer.getCurrentPosition();
    		    
    		    // Displaying Total Duration time
    		    songTotalDurationLabel.setText(""+ milliSecondsToTimer(totalDuration));
    		    // Displaying time completed playing
    		    songCurrentDurationLabel.setText(""+ milliSecondsToTimer(currentDuration));
                // seek bar progress 
    		    int progress = (int)(((float)mediaPlayer.getCurrentPosition()/lengthOfAudio)*100);
  	            // Example: at 30,000 ms of a 120,000 ms part, 30,000/120,000 = 0.25, times 100
  	            // gives 25.
  	            seekBar.setProgress(progress);            
	            handler.postDelayed(progressUpdater, 1000);  
	        }
	    }

	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        // Pending refreshes are removed before release so that a queued progressUpdater cannot
	        // call into a released player.
	        handler.removeCallbacks(progressUpdater);
	        mediaPlayer.release();
	    }

	    @Override
	    public void onBackPressed() {
	    // Stops playback and resets the labels and bar before the activity closes.
	    StopMP();	
	     finish();
	 }
	    
	    
	    /**
	     * Function to convert milliseconds time to Timer Format
	     * Hours:Minutes:Seconds
	     * */
	    private String milliSecondsToTimer(long milliseconds){
	        // Example: 3,725,000 ms gives hours 1, minutes 125,000/60,000 = 2 and seconds
	        // 5,000/1,000 = 5, so "1:2:05". Under one hour the hours part is left out, so 65,000
	        // ms gives "1:05". Only the seconds get a leading zero.
	        String finalTimerString = "";
	        String secondsString = "";
	 
	        // Convert total duration into time
	           int hours = (int)( milliseconds / (1000*60*60));
	           int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
	           int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
	           // Add hours if there
	           if(hours > 0){
	               finalTimerString = hours + ":";
	           }
	 
	           // Prepending 0 to seconds if it is one digit
	           if(seconds < 10){ 
	               secondsString = "0" + seconds;
	           }else{
	               secondsString = "" + seconds;}
	 
	           finalTimerString = finalTimerString + minutes + ":" + secondsString;
	 
	        // return timer string
	        return  finalTimerString;
	    }
	
@Override
	    public void onClick(View v) {
	        // The four icon cases open another screen, stop playback and finish this one; the
	        // button cases act on the player or start a download.
	        switch (v.getId()) {
	        case R.id.questioninterface:
	         startActivity(new Intent(getBaseContext(), About.class));
	         StopMP();
	         this.finish();
	        break;

	        case R.id.aboutusinterface:
	         startActivity(new Intent(getBaseContext(), ContactUs.class));
	         StopMP();

	         this.finish();
	        break;

	        case R.id.maininterface:
	         startActivity(new Intent(getBaseContext(), Main.class));
	        StopMP();

	         this.finish();
	        break;
	        case R.id.splashinterface:	         
	         startActivity(new Intent(getBaseContext(), Splash.class));
	         StopMP();
	        
	         this.finish();
	        break;
	        
	       
	        case R.id.bbbwddd:
	        	FastBackward();
	        break;
	        
	        case R.id.btn_play:	
	         playAudio();
	       
	        break;
	        case R.id.download:
	         if (AppStatus.getInstance(this).isOnline(this)) {
	        	 // This path must match the ones built in playAudio and doInBackground, or a
	        	 // downloaded part will not be found or detected.
	        	 File audioFile=new File(Environment.getExternalStorageDirectory()+"/فنون التعامل مع الناس/"+Title[pos]+".mp3");
					if (audioFile.exists()){
						 AlertDialog.Builder builder = new AlertDialog.Builder(this);
					     builder.setTitle("تنبيه");
					     builder.setMessage("الملف الصوتي موجود مسبقاْ...هل ترغب في إعادة التحميل مرة أخري ؟");
					     
					     builder.setPositiveButton("نعم", new DialogInterface.OnClickListener(){
					     public void onClick(DialogInterface dialog, int which) {
								// StopMP leaves playState at "new", so the playAudio call after
								// the download loads the newly saved file.
								audioFile.delete();
								StopMP();
							downloadState="go";
					    	new DownloadFileFromURL().execute(URL[pos]);
					     dialog.dismiss();
					    }
					}
					);
					     builder.setNegativeButton("لا", new DialogInterface.OnClickListener(){ 
					        public void onClick(DialogInterface dialog, int which) {
					        dialog.dismiss();
					    }
					});       
					     builder.create();               
					     builder.show();
					}else{					
						// With no saved copy the download starts without asking.
						downloadState="go";
						new DownloadFileFromURL().execute(URL[pos]);}
	        }
	         else{
	        	 Toast.makeText(getApplicationContext(),"من فضلك تأكد من أتصالك بالأنترنت قبل بدأ التحميل...",9000).show();	 
	         }
	        break;
	        case R.id.btnForward:	      
	        		Forward();
		        break;      
	        case R.id.fffwddd:
	        	FastForward();
	        break;
	        case R.id.btnBackward:	       
	        		Backward();
	        break;
	        }
	        // Called after every click so that a play or seek starts the one-second refresh. For a
	        // streamed part this is where the refresh begins, because that branch of playAudio
	        // does not call it.
	        updateSeekProgress();
	    }

	 /**
	  * Jumps back by seekBackwardTime, clamped at the start: at 40,000 ms it seeks to 25,000, and
	  * at 10,000 ms it seeks to 0.
	  */
	 private void FastBackward() {
		// get current song position	    	
	    int currentPosition = mediaPlayer.getCurrentPosition();
	    // check if seekBackward time is greater than 0 sec
	    if(currentPosition - seekBackwardTime >= 0){
	        // backward song
	        mediaPlayer.seekTo(currentPosition - seekBackwardTime);
	    }else{
	        // backward to starting position
	        mediaPlayer.seekTo(0);
	    }	    
	}

	 /**
	  * Used by navigation, Back, end of playback and re-download. Stop already swaps in a fresh
	  * player, and the seek bar and elapsed label are then reset to zero.
	  */
	 private void StopMP(){
		 Stop();			 
		 if (mediaPlayer.isPlaying()) {
			 mediaPlayer.stop();
		 }
		 seekBar.setProgress(0);
		 songCurrentDurationLabel.setText("0:00");
	 }
	 
	 /**
	  * Jumps ahead by seekForwardTime, clamped at the duration: in a 120,000 ms part, 110,000 ms
	  * goes to 120,000 and 60,000 ms goes to 75,000.
	  */
	 private void FastForward() {
		// get current song position	    	
			int currentPosition = mediaPlayer.getCurrentPosition();
		    // check if seekForward time is lesser than song duration
		    if(currentPosition + seekForwardTime <= mediaPlayer.getDuration()){
		        // forward song
		        mediaPlayer.seekTo(currentPosition + seekForwardTime);
		    }else{
		        // forward to end position
		        mediaPlayer.seekTo(mediaPlayer.getDuration());
		    }   
			
		}
	 /**
	  * Stop runs first so that the next play loads the new part. Moving from 1 to 0 disables
	  * Backward; this branch leaves Forward alone because Forward is disabled only at index 3.
	  * Moving from 3 to 2 re-enables Forward.
	  */
	 private void Backward() {
		try {
			Stop();
		
		if (pos <= 1) {
			pos--;
			titleText.setText(Title[pos]);			   
			btn_backward.setEnabled(false); 
			btn_backward.setBackgroundResource(R.drawable.img_btn_backward_pressed);
			
		}
		else {
			btn_forward.setBackgroundResource(R.drawable.btn_forward);
			pos--;
			titleText.setText(Title[pos]);
			btn_forward.setEnabled(true);	
		}
    }catch (Exception e) { }
		
	}	 
	
	
	/**
	 * Mirror of Backward: moving from 2 to 3 disables Forward, and any lower step re-enables
	 * Backward, which is disabled only at index 0.
	 */
	private void Forward() {
		try {
			Stop();			
			if(pos >=2){
				pos++;
				titleText.setText(Title[pos]);
				btn_forward.setEnabled(false); 
				btn_forward.setBackgroundResource(R.drawable.img_btn_forward_pressed);
				
			}else{
				btn_backward.setBackgroundResource(R.drawable.btn_backward);
				 pos++;
				titleText.setText(Title[pos]);
				btn_backward.setEnabled(true);
			}
	    }catch (Exception e) { }
		
	}
 /**
  * Releases the player and replaces it with a fresh one, because a data source can only be set
  * once. playState becomes "new" so the next play loads part pos. The new player gets the buffering
  * listener again; playAudio sets the completion listener.
  */
 private void Stop() {
	 // The fast-seek buttons stay disabled until playAudio starts the new player, since nothing is
	 // loaded in it yet.
	 try {
		  
		 	btn_fast_backward.setEnabled(false);
	        btn_fast_forward.setEnabled(false);
	        btn_fast_backward.setBackgroundResource(R.drawable.img_btn_bbackward_pressed);
	        btn_fast_forward.setBackgroundResource(R.drawable.img_btn_fforward_pressed);	                
    if (mediaPlayer != null && mediaPlayer.isPlaying()) { 
             mediaPlayer.stop();
    	}
    playState="new";
    mediaPlayer.stop();
    mediaPlayer.release();
    mediaPlayer = null;
	mediaPlayer = new MediaPlayer();
	mediaPlayer.setOnBufferingUpdateListener(this);
	songCurrentDurationLabel.setText("0:00");
	songTotalDurationLabel.setText("0:00");
	seekBar.setProgress(0);
    seekBar.setSecondaryProgress(0);
	btn_play.setBackgroundResource(R.drawable.btn_play);

	 } catch (Exception e) {
		 e.printStackTrace();
		 System.out.println("I can't believe you get here !");
	 }
    
}
/**
 * Three states: pause when playing, load and start when playState is "new", resume otherwise.
 */
private void playAudio() {
	 //play Audio
	 
			 if(mediaPlayer.isPlaying()){//When player is playing	  
				  mediaPlayer.pause(); 
				  btn_play.setBackgroundResource(R.drawable.btn_play);
				  btn_fast_backward.setEnabled(false);
			      btn_fast_forward.setEnabled(false);
			      btn_fast_backward.setBackgroundResource(R.drawable.img_btn_bbackward_pressed);
			      btn_fast_forward.setBackgroundResource(R.drawable.img_btn_fforward_pressed);
		 }else if(playState.contentEquals("new")){
			//When new Audio
           
    	  	     try {
              // A saved copy is played before any stream; streaming is tried only when no file
              // exists and the device is online.
              File audioFile=new File(Environment.getExternalStorageDirectory()+"/فنون التعامل مع الناس/"+Title[pos]+".mp3");
			                if (audioFile.exists()){
				           		 mediaPlayer.setDataSource(audioFile.getPath());
				           		 mediaPlayer.prepare();
				           		 // The duration is read after prepare because it becomes known
				           		 // only once the source is prepared.
				           		 lengthOfAudio = mediaPlayer.getDuration();
				                 mediaPlayer.start();
				                
				                 updateSeekProgress();
				                 btn_fast_backward.setBackgroundResource(R.drawable.btn_bbackward);
				      		     btn_fast_backward.setEnabled(true);
				      	         btn_play.setBackgroundResource(R.drawable.btn_pause);
				     	         btn_fast_forward.setEnabled(true);
				                 btn_fast_forward.setBackgroundResource(R.drawable.btn_fforward);
				                 // With playState no longer "new", a later play press on a paused
				                 // player takes the resume branch instead of reloading the source.
				                 playState="stop";
			       }
			       else if(AppStatus.getInstance(this).isOnline(this)) {
			    	   
			        	     // Streams part pos directly from its URL, with the same button
			        	     // changes as the local branch.
			        	     mediaPlayer.setDataSource(URL[pos]);
			        	     mediaPlayer.prepare();
			        	     lengthOfAudio =mediaPlayer.getDuration();
			                 mediaPlayer.start();
			                 btn_fast_backward.setBackgroundResource(R.drawable.btn_bbackward);
			                 btn_fast_backward.setEnabled(true);
			                 btn_play.setBackgroundResource(R.drawable.btn_pause);
			                 btn_fast_forward.setEnabled(true);
			                 btn_fast_forward.setBackgroundResource(R.drawable.btn_fforward);                 
			                 playState="stop";
			       }
			       else {
			    	   Toast.makeText(getApplicationContext(),"من فضلك تأكد من أتصالك بالأنترنت قبل بدأ التشغيل...",9000).show();	   
			       }
			       // When the part ends, StopMP returns the screen to the "new" state. This
			       // listener is also set when neither branch loaded a source.
			       mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
						@Override
						public void onCompletion(MediaPlayer mp) {
							StopMP();
						}
			    	   });
    		       }
				catch (Exception e1) {
					// A failed source or prepare leaves the player unusable until it is reset.
					mediaPlayer.reset();
					Toast.makeText(getApplicationContext(),"تعذر تشغيل الملف الصوتي...",9000).show();
				}
		 }
		 
		 else{//When Audio is Paused
			 // playState is not "new" and the player is not playing, so this is the paused case;
			 // start continues from the paused position.
			 mediaPlayer.start();
			 btn_fast_backward.setBackgroundResource(R.drawable.btn_bbackward);
		      btn_fast_backward.setEnabled(true);
	          btn_play.setBackgroundResource(R.drawable.btn_pause);
	     	 btn_fast_forward.setEnabled(true);
	         btn_fast_forward.setBackgroundResource(R.drawable.btn_fforward);
		 }
		 
		 
	}
/**
 * Does nothing, and it is attached only to the player made in init; players from Stop get the
 * listener set in playAudio.
 */
@Override
public void onCompletion(MediaPlayer mp) {
	
}
@Override
public boolean onTouch(View v, MotionEvent event) {
	 
	if (mediaPlayer.isPlaying()){
    // Example: lengthOfAudio 250,000 with integer division gives 2,500, and progress 40 seeks to
    // 100,000 ms. Returning false lets the SeekBar handle the touch as well.
    mediaPlayer.seekTo(lengthOfAudio/100*((SeekBar) v).getProgress());
        }
        return false;
}

//Download the mp3 File
@Override
protected Dialog onCreateDialog(int id) {

    // showDialog(progress_bar_type) calls this the first time for that id, and the Activity reuses
    // the returned dialog on later calls.
    switch (id) {
    case progress_bar_type:
        pDialog = new ProgressDialog(Interface.this);
        
        pDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"الغاء", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Only hides the dialog and flags the cancel. The task keeps downloading, and
				// onPostExecute then skips its dismiss, message and playback.
				downloadState="disdis";
			}
		});
        
        pDialog.setMessage("من فضلك أنتظر قليلاْ...جاري تحميل الملف");
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back cannot dismiss the dialog, so the cancel button is the only way to close it early.
        pDialog.setCancelable(false);
        pDialog.show();
        return pDialog;
    default:
        return null;
    }
}

/**
 * Background Async Task to download file
 * */
class DownloadFileFromURL extends AsyncTask<String, String, String> {

@Override
protected void onPreExecute() {
    super.onPreExecute();
    // Runs on the UI thread before doInBackground, so the dialog is up before any progress
    // arrives.
    showDialog(progress_bar_type);
}

/**
 * Downloading file in background thread
 * */
@Override
protected String  doInBackground(String... f_url) {
    // Writes the file for part pos into the app folder on external storage, creating the folder if
    // needed, and returns the source on success. A failed download leaves no file behind. Progress is
    // sent as text and parsed back in onProgressUpdate.
    int count;
    // Same path that the download button checks and that playAudio plays from.
    String path = Environment.getExternalStorageDirectory()+"/فنون التعامل مع الناس"+"/"+Title[pos]+".mp3";
    try {
        URL url = new URL(f_url[0]);
        URLConnection connection = url.openConnection();
        connection.connect();
        // this will be useful so that you can show a tipical 0-100% progress bar
        int lengthOfFile = connection.getContentLength();

        // download the file
        InputStream input = new BufferedInputStream(url.openStream(), 8192);
        
        // mkdir creates only this last folder level under external storage.
        File folder = new File(Environment.getExternalStorageDirectory()+"/فنون التعامل مع الناس");
	    if(!folder.exists()) {
	        folder.mkdir();
	    }	      
OutputStream output = new FileOutputStream(path);

        byte data[] = new byte[1024];

        long total = 0;
        // read returns -1 at end of stream. Only count bytes are written because a read may fill
        // just part of the buffer. Progress example: 524,288 of 2,097,152 bytes gives 25.
        while ((count = input.read(data)) != -1) {
            total += count;
            // publishing the progress....
            // After this onProgressUpdate will be called
            publishProgress(""+(int)((total*100)/lengthOfFile));

            // writing data to file
            output.write(data, 0, count);
        }

        // flushing output
        output.flush();

        // closing streams
        output.close();
        input.close();
        // A non-null return tells onPostExecute that the file was saved.
        return f_url[0];

    } catch (IOException e) {
        Log.e("Error: ", e.getMessage());
        // A partial file would later count as already downloaded.
        new File(path).delete();
    }
   
    return null;
}

/**
 * Updating progress bar
 * */
protected void onProgressUpdate(String... progress) {
   // setting progress percentage
   pDialog.setProgress(Integer.parseInt(progress[0]));
}

/**
 * After completing background task
 * **/
@Override
protected void onPostExecute(String file_url) {
    // dismiss the dialog after the file was downloaded
  if(downloadState.contentEquals("go")){
    // Only when not cancelled: hide the dialog, then play the file just saved, or say it failed.
    dismissDialog(progress_bar_type);
    if (file_url == null) {
      Toast.makeText(getApplicationContext(),"تعذر تحميل الملف الصوتي...من فضلك حاول مرة أخرى",10000).show();
      return;
    }
    Toast.makeText(getApplicationContext(),"تم تحميل الملف الصوتي بنجاح....",10000).show();
    playAudio();
    
  }
}

}


    
}
