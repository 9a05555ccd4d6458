/*
 * Displays one message. onCreate reads the Message and a DataItem flag from the intent and fills
 * the title, date, body and optional image. It colours the toolbar and card avatar from either the
 * selected card or the message's own card colour. A link, when present, is reachable through a
 * button and through the image, both opening ShowCardActivity. For messages not opened from a
 * card, releasing a touch on the toolbar, card title or avatar opens the message's card in
 * CardActivity through AppState.selectedCard. Viewing the message marks it read.
 */
package com.melnenix.android.activities.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.models.Card;
import com.melnenix.android.models.Message;
import com.melnenix.android.managers.AppState;
import com.melnenix.android.managers.AppStateManager;
import com.melnenix.android.managers.AppearancePrefs;
import com.melnenix.android.utils.DateFormatter;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.ViewUtils;
import com.melnenix.android.views.CircleImageView;
import com.melnenix.lib.imageloader.ImageLoader;
import com.melnenix.lib.imageloader.listener.ImageLoadingListener;
import com.melnenix.lib.imageloader.model.FailReason;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity
        implements View.OnTouchListener {
    Message message;

    /**
     * True when the message was opened from within a card. The header then uses
     * AppState.selectedCard, and touches do not navigate.
     */
    boolean isCardMessage;
    TextView cardTitleView;

    /**
     * Character limit for the card title when a link is present. It drops to 10 at a 1.5 font
     * scale and is not raised again.
     */
    private int maxTitleLength = 15;

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        message = (Message)getIntent().getSerializableExtra("message");
        isCardMessage = getIntent().getBooleanExtra("DataItem", false);

        Toolbar toolbar = (Toolbar)findViewById(R.id.tool_bar);
        toolbar.setOnTouchListener(this);
        setSupportActionBar(toolbar);

        getSupportActionBar().b(true);
        getSupportActionBar().a(true);
        getSupportActionBar().b(ViewUtils.getThemeColor(this));

        TextView titleView = (TextView)findViewById(R.id.title);
        cardTitleView = (TextView)findViewById(R.id.cardTitle);
        cardTitleView.setOnTouchListener(this);
        TextView dateView = (TextView)findViewById(R.id.cardDateTitle);
        TextView contentView = (TextView)findViewById(R.id.content);

        Button button = (Button)findViewById(R.id.openLinkButton);
        // A link counts only when it is non-null and non-empty. The same test decides whether the
        // image is clickable and whether setCardTitle shortens the title.
        if(message.getLink() != null && message.getLink().length() > 0){
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openLink();
                }
            });
        } else {
            button.setVisibility(View.GONE);
        }

        ImageView imageView = (ImageView)findViewById(R.id.imageView);
        // The progress bar is shown only while a non-empty image URL is loading. Without a URL the
        // image view is removed from the layout.
        if(message.getImageUrl() != null && message.getImageUrl().length() > 0){
            final ProgressBar progressBar = (ProgressBar)findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.VISIBLE);
            // The progress bar goes once the image has loaded, failed or been cancelled.
            ImageLoader.getInstance().displayImage(message.getImageUrl(), imageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    progressBar.setVisibility(View.GONE);
                }
            });
            if(message.getLink() != null && message.getLink().length() > 0){
                imageView.setClickable(true);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openLink();
                    }
                });
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        CircleImageView cardImageView = (CircleImageView)findViewById(R.id.cardImage);
        cardImageView.setOnTouchListener(this);

        if(DeviceUtils.isRtl()){
            titleView.setGravity(Gravity.RIGHT);
        }

        if(message != null){
            dateView.setText(DateFormatter.format(message.getTimestamp(), "MMM dd"));
            if(message.getTitle() != null){
                titleView.setText(message.getTitle());
            }
            // A card message takes its name and colour from the current shared selection. Other
            // messages use the card fields carried in the message itself.
            if(isCardMessage) {
                Card selectedCard = AppState.getInstance().selectedCard;
                if(selectedCard != null) {
                    getSupportActionBar().a(selectedCard.getName());
                    setCardTitle(selectedCard.getName());
                    String color = selectedCard.getColor();
                    // With the theme override preference on, the toolbar uses the accent colour
                    // instead of the card colour.
                    ViewUtils.applyToolbarColor(
                            this,
                            toolbar,
                            AppearancePrefs.getBoolean("APPEARANCE_THEME_OVERRIDE_CARD_FEED_COLOR",
                                    Boolean.valueOf(false)) ? DeviceUtils.getAccentColor(this) : color);

                    // The avatar border always uses the card colour. Color.parseColor throws on a
                    // string it cannot parse.
                    cardImageView.setBorderColor(Color.parseColor(selectedCard.getColor()));
                }
            } else {
                // Without a card colour the border falls back to the default border colour, and
                // the toolbar colour is left as it was.
                if(message.getCardColor() != null && message.getCardColor().length() > 0){
                    String color = message.getCardColor();
                    ViewUtils.applyToolbarColor(
                            this,
                            toolbar,
                            AppearancePrefs.getBoolean("APPEARANCE_THEME_OVERRIDE_CARD_FEED_COLOR",
                                    Boolean.valueOf(false)) ? DeviceUtils.getAccentColor(this) : color);

                    cardImageView.setBorderColor(Color.parseColor(message.getCardColor()));
                } else {
                    cardImageView.setBorderColor(getResources().getColor(R.color.image_border_color));
                }

                getSupportActionBar().a(message.getCardName());
                setCardTitle(message.getCardName());
            }
            if(message.getBody() != null){
                contentView.setText(message.getBody());
            }
            cardImageView.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.thumbnail_border_size_small));

            // Only an unread message with non-zero priority flags the feed as changed and due for
            // refresh. The check runs before markAsRead so it sees the state the message arrived
            // in.
            if(!message.isRead() && message.getPriority() != 0){
                AppState.getInstance().feedChanged = true;
                AppState.getInstance().feedRefresh = true;
            }
            message.markAsRead();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Navigation happens only on ACTION_UP and only for messages not opened from a card.
        // Returning true consumes every touch on these views, including the down events.
        if(!isCardMessage && motionEvent.getAction() == MotionEvent.ACTION_UP){
            String cardUid = message.getCardUid();
            Card clickedCard = null;

            // The first stored card with a matching UID is chosen. If none matches, or the list or
            // UID is null, nothing opens.
            ArrayList<Card> storeCards = AppStateManager.getInstance().getCards();
            if(storeCards != null && cardUid != null) {
                for(Card card: storeCards){
                    if(card.getUid().equals(cardUid)){
                        clickedCard = card;
                        break;
                    }
                }
                if(clickedCard != null){
                    //launch card
                    AppState.getInstance().selectedCard = clickedCard;
                    Intent launchCardIntent = new Intent(MessageActivity.this, CardActivity.class);
                    startActivity(launchCardIntent);
                }
            }
        }
        return true;
    }

    /*
     * Sets card title. Automatically shows
     * ellipses if title is too long
     * and displayed on a link button
     */
    private void setCardTitle(String text){
        // With a link and the default limit of 15, a 20-character name becomes its first 14
        // characters plus "...". Any name of 15 or more characters is cut the same way. Without a
        // link, the full name is always shown.
        if(DeviceUtils.getFontScale(this) == 1.5d){
            maxTitleLength = 10;
        }
        if(text == null || text.length() == 0){
            return;
        }

        try {
            if (message.getLink() != null && message.getLink().length() > 0) {
                if (text.length() >= maxTitleLength) {
                    cardTitleView.setText(text.substring(0, maxTitleLength - 1) + "...");
                } else {
                    cardTitleView.setText(text);
                }
            } else {
                cardTitleView.setText(text);
            }
        } catch(Exception ignored){
            cardTitleView.setText(text);
        }
    }

    @Override
    public boolean onOptionsItemSelected(
            MenuItem item) {

        final int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The link is sent in the DataItem extra, the same key this activity reads as its boolean card
     * flag.
     */
    void openLink(){
        Intent launchLinkIntent = new Intent(MessageActivity.this, ShowCardActivity.class);
        launchLinkIntent.putExtra("DataItem", message.getLink());
        startActivity(launchLinkIntent);
    }
}
