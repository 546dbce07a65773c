/*
 * Wraps the views of the main screen layout in typed, final fields so callers can reach them
 * without their own id lookups. Either inflate method builds the view tree from
 * R.layout.activity_main and hands the root to bind. bind finds all twenty views under that root
 * in a fixed order and throws at the first one that is absent. The constructor is private and only
 * bind calls it, so a binding exists only when every public field holds a view found in that tree,
 * and getRoot returns the tree's top ConstraintLayout.
 */
package com.rallabex.evenoddpredict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallabex.evenoddpredict.DrawView;
import com.rallabex.evenoddpredict.IconDrawView;
import com.rallabex.evenoddpredict.R;
import com.google.android.gms.ads.AdView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final DrawView board;

  @NonNull
  public final AppCompatButton btnBanker;

  @NonNull
  public final AppCompatButton btnClear;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnPlayer;

  /**
   * Despite its name this is a ConstraintLayout container, not an AppCompatButton, so code using
   * it can rely only on View and ViewGroup methods.
   */
  @NonNull
  public final ConstraintLayout btnRemoveAds;

  @NonNull
  public final AppCompatButton btnSearch;

  /**
   * A ConstraintLayout Guideline only positions other views and draws nothing, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final IconDrawView iconDraw;

  @NonNull
  public final ImageView ivRemoveAds;

  @NonNull
  public final HorizontalScrollView layoutBoard;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutResult;

  @NonNull
  public final RelativeLayout pgbarr;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBanker;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPlayer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and it passes only views it has already checked for null, so every field
   * is set to a real view.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull DrawView board, @NonNull AppCompatButton btnBanker,
      @NonNull AppCompatButton btnClear, @NonNull AppCompatButton btnDelete,
      @NonNull AppCompatButton btnPlayer, @NonNull ConstraintLayout btnRemoveAds,
      @NonNull AppCompatButton btnSearch, @NonNull Guideline guideline,
      @NonNull IconDrawView iconDraw, @NonNull ImageView ivRemoveAds,
      @NonNull HorizontalScrollView layoutBoard, @NonNull LinearLayout layoutButton,
      @NonNull ConstraintLayout layoutResult, @NonNull RelativeLayout pgbarr,
      @NonNull ProgressBar progressBar, @NonNull TextView tvBanker, @NonNull TextView tvNote,
      @NonNull TextView tvPlayer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.board = board;
    this.btnBanker = btnBanker;
    this.btnClear = btnClear;
    this.btnDelete = btnDelete;
    this.btnPlayer = btnPlayer;
    this.btnRemoveAds = btnRemoveAds;
    this.btnSearch = btnSearch;
    this.guideline = guideline;
    this.iconDraw = iconDraw;
    this.ivRemoveAds = ivRemoveAds;
    this.layoutBoard = layoutBoard;
    this.layoutButton = layoutButton;
    this.layoutResult = layoutResult;
    this.pgbarr = pgbarr;
    this.progressBar = progressBar;
    this.tvBanker = tvBanker;
    this.tvNote = tvNote;
    this.tvPlayer = tvPlayer;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object bind received, after its cast to ConstraintLayout, so the root type is
   * fixed by the layout's top element.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes are not turned into LayoutParams, and
   * the tree is attached nowhere until the caller places it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false; parent is passed only so the root gets
    // LayoutParams built for that parent type. Attaching happens on the next lines so that bind
    // receives the inflated root rather than the parent, which is what inflate returns when attach
    // is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so after a break the variable names the view that
      // was not found.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.board;
      DrawView board = ViewBindings.findChildViewById(rootView, id);
      if (board == null) {
        break missingId;
      }

      id = R.id.btnBanker;
      AppCompatButton btnBanker = ViewBindings.findChildViewById(rootView, id);
      if (btnBanker == null) {
        break missingId;
      }

      id = R.id.btnClear;
      AppCompatButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnPlayer;
      AppCompatButton btnPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayer == null) {
        break missingId;
      }

      id = R.id.btnRemoveAds;
      ConstraintLayout btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iconDraw;
      IconDrawView iconDraw = ViewBindings.findChildViewById(rootView, id);
      if (iconDraw == null) {
        break missingId;
      }

      id = R.id.ivRemoveAds;
      ImageView ivRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveAds == null) {
        break missingId;
      }

      id = R.id.layoutBoard;
      HorizontalScrollView layoutBoard = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoard == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      ConstraintLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.pgbarr;
      RelativeLayout pgbarr = ViewBindings.findChildViewById(rootView, id);
      if (pgbarr == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvBanker;
      TextView tvBanker = ViewBindings.findChildViewById(rootView, id);
      if (tvBanker == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvPlayer;
      TextView tvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast comes after the searches, so a tree
      // that is missing a view fails with the NullPointerException below even if its root is also
      // the wrong type.
      return new ActivityMainBinding((ConstraintLayout) rootView, adView, board, btnBanker,
          btnClear, btnDelete, btnPlayer, btnRemoveAds, btnSearch, guideline, iconDraw, ivRemoveAds,
          layoutBoard, layoutButton, layoutResult, pgbarr, progressBar, tvBanker, tvNote, tvPlayer,
          tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so a missing board view yields a
    // message ending in com.rallabex.evenoddpredict:id/board.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
