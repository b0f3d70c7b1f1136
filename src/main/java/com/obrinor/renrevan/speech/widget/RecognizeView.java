/*
 * Overlay panel that shows speech-recognition prompts and hides itself when a session ends or the
 * user dismisses it. speechInit and speechStart show the panel with text, the first also showing
 * the tip line. speechFinish schedules a hide one second later, and either start call cancels that
 * pending hide so a new session keeps the panel up. All visibility changes go through
 * setViewVisible, which also tells the optional visibility listener.
 */
package com.obrinor.renrevan.speech.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.renrevan.R;

public class RecognizeView extends RelativeLayout {

  private TextView labLayout;
  private TextView suggsionSpeechTip;
  private TextView suggsionSpeechContent;
  private ImageView speechRecogCancel;

  private OnRecogCancelListener onRecogCancelListener;
  private OnRecogViewVisibleListener onRecogViewVisibleListener;

  public RecognizeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(final Context context) {
    LayoutInflater.from(context).inflate(R.layout.map_speech_recognition,this);
    suggsionSpeechTip = (TextView) findViewById(R.id.suggsion_speech_tip);
    suggsionSpeechContent = (TextView) findViewById(R.id.suggsion_speech_content);
    speechRecogCancel = (ImageView) findViewById(R.id.speech_recog_cancel);
    labLayout = (TextView) findViewById(R.id.lab_layout);

    // Both tap targets hide the panel before telling the cancel listener, so the listener sees it
    // already gone.
    labLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        setViewVisible(false);
        if (onRecogCancelListener != null) {
          onRecogCancelListener.onLab();
        }
      }
    });

    speechRecogCancel.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        setViewVisible(false);
        if (onRecogCancelListener != null) {
          onRecogCancelListener.onCancel();
        }
      }
    });

    // Consume all touches so they don't reach the views underneath
    this.setOnTouchListener((view, motionEvent) -> true);
  }

  /**
   * Created with the no-argument constructor, so it posts to the looper of the thread that builds
   * this view.
   */
  private Handler handler = new Handler();

  public void speechInit(String speechInitString) {
    // Cancels a hide queued by speechFinish; without this a new prompt could vanish within a
    // second.
    handler.removeCallbacks(viewRunnable);
    setViewVisible(true);
    suggsionSpeechTip.setVisibility(VISIBLE);
    suggsionSpeechContent.setText(speechInitString);
  }

  public void speechStart(String speechStartString){
    handler.removeCallbacks(viewRunnable);
    setViewVisible(true);
    suggsionSpeechTip.setVisibility(GONE);
    suggsionSpeechContent.setText(speechStartString);
  }

  public void speechFinish(){
    handler.removeCallbacks(viewRunnable);
    // Removing first keeps a single pending hide, so repeated finish calls restart the one-second
    // delay rather than stacking.
    handler.postDelayed(viewRunnable, 1000);
  }

  private Runnable viewRunnable = new Runnable() {
    @Override
    public void run() {
      setViewVisible(false);
    }
  };

  public void setOnRecogCancelListener(OnRecogCancelListener onRecogCancelListener) {
    this.onRecogCancelListener = onRecogCancelListener;
  }

  public interface OnRecogCancelListener {
    void onCancel();

    void onLab();
  }

  private void setViewVisible(boolean visible) {
    if (visible) {
      setVisibility(VISIBLE);
      if (onRecogViewVisibleListener == null) {
        return;
      }
      // The listener is told after the view's own visibility has changed, with VISIBLE or GONE.
      onRecogViewVisibleListener.OnRecogViewVisible(VISIBLE);
    } else {
      setVisibility(GONE);
      if (onRecogViewVisibleListener == null) {
        return;
      }
      onRecogViewVisibleListener.OnRecogViewVisible(GONE);
    }
  }

  public void setOnRecogViewVisibleListener(
      OnRecogViewVisibleListener onRecogViewVisibleListener) {
    this.onRecogViewVisibleListener = onRecogViewVisibleListener;
  }

  public interface OnRecogViewVisibleListener{
    void OnRecogViewVisible(int vis);
  }
}
