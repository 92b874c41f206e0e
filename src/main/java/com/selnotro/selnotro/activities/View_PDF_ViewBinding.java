/*
 * Fills View_PDF's display_pdf field from the root view passed in, failing when the id is missing
 * or the view is not a PDFView. unbind clears that field and may run only once: it nulls its own
 * target first, so a second call throws.
 */
package com.selnotro.selnotro.activities;

import android.view.View;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;
import com.github.barteksc.pdfviewer.PDFView;

import butterknife.internal.Utils;

/**
 * Binding implementation for com.selnotro.selnotro.activities.View_PDF
 *
 */
public class View_PDF_ViewBinding implements Unbinder {
  private View_PDF target;

  public View_PDF_ViewBinding(View_PDF target, View source) {
    this.target = target;

    target.display_pdf = Utils.findRequiredViewAsType(source, R.id.display_pdf, "field 'display_pdf'", PDFView.class);
  }

  @Override
  public void unbind() {
    View_PDF target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.display_pdf = null;
  }
}
