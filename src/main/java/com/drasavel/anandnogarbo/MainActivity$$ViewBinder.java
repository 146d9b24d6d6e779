/*
 * Binds MainActivity's five view fields to the views found by id in the given source, and clears
 * them again on unbind. Each lookup uses findRequiredView, which fails if the id is absent, and
 * then castView to the field's type. The quoted string names the field for the error message, so
 * the id tvmain reports as field _tv.
 */
package com.drasavel.anandnogarbo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnPlay, "field 'btnPlay'");
    target.btnPlay = finder.castView(view, R.id.btnPlay, "field 'btnPlay'");
    view = finder.findRequiredView(source, R.id.currentTime, "field 'currentTime'");
    target.currentTime = finder.castView(view, R.id.currentTime, "field 'currentTime'");
    view = finder.findRequiredView(source, R.id.totalTime, "field 'totalTime'");
    target.totalTime = finder.castView(view, R.id.totalTime, "field 'totalTime'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tvmain, "field '_tv'");
    target._tv = finder.castView(view, R.id.tvmain, "field '_tv'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the activity's references to the bound views.
    target.btnPlay = null;
    target.currentTime = null;
    target.totalTime = null;
    target.progressBar = null;
    target._tv = null;
  }
}
