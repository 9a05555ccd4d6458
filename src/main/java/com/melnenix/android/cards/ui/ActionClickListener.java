/*
 * Routes one click handler by kind: kind 0 forwards the click and its GroupViewHolder to
 * CardGroupAdapter.onRemoveClick, and any other kind shares a file from the target fragment. For
 * sharing, a FileProvider content URI is built for the path in the payload and sent through a
 * chooser, or a toast is shown when no app accepts the intent.
 */
package com.melnenix.android.cards.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.telriro.premiumhelper.b_2;

import java.io.File;

import rq.d_2;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((CardGroupAdapter) target).onRemoveClick((CardGroupAdapter.GroupViewHolder) payload, v);
                return;
            default:
                Fragment fragment = (d_2) target;
                String filePath = ((sq.a_2) payload).b;
                Context context = fragment.getContext();
                // A fragment that is not attached returns a null context here, and the click is
                // then ignored.
                if (context != null) {
                    // getUriForFile throws IllegalArgumentException unless the authority and the
                    // file's directory match a FileProvider configured for the app.
                    Uri fileUri = FileProvider.getUriForFile(
                            context,
                            com.applovin.shadow.okio.a_2.b(context.getPackageName(), ".com.telriro.premiumhelper.share"),
                            new File(filePath));

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    Intent chooser = Intent.createChooser(shareIntent, "Share Logs File");
                    // The plain intent is checked rather than the chooser, since the chooser
                    // itself would always resolve.
                    if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                        b_2.a_2.a().f();
                        fragment.startActivity(chooser);
                    } else {
                        Toast.makeText(context, "No app available to handle this action", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }
}
