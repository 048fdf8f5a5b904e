/*
 * Makes a phone number in text clickable and, on click, shows a three-choice dialog: call it, add
 * it to contacts, or copy it. Adding opens a second dialog that chooses between a new contact and
 * an existing one, each launched through a contacts intent carrying the number. Every action works
 * on link, and context is used for the intents, the clipboard and the nested dialog.
 */
package com.quanorel.service.sdk.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.ClipboardManager;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;

import java.util.ArrayList;

public class SpanWithNumber extends ClickableSpan {
    Context context;
    String link;
    int color;
    boolean underLine = false;

    public SpanWithNumber() {
    }

    /**
     * Uses the shared blue colour and no underline. The five-argument form takes both from the
     * caller.
     */
    public SpanWithNumber(String url, String link, Context context) {
        this.color = context.getResources().getColor(R.color.xsy_common_blue);
        this.context = context;
        this.link = link;
    }

    public SpanWithNumber(String url, String link, Context context, int color, boolean underLine) {
        this.context = context;
        this.link = link;
        this.color = color;
        this.underLine = underLine;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underLine);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // Labels and listeners are filled in the same order (call, add, copy), so each index pairs
        // a label with its action.
        final ArrayList<String> labels = new ArrayList<String>();
        labels.add(MultiLanStringUtil.getString(R.string.xsycscsdk_common_title_call));
        labels.add(MultiLanStringUtil.getString(R.string.xsycscsdk_add_to_phone));
        labels.add(MultiLanStringUtil.getString(R.string.xsycscsdk_copy));

        final ArrayList<View.OnClickListener> actions = new ArrayList<>();

        View.OnClickListener callAction = new View.OnClickListener() {
            public void onClick(View v) {
                EasyIntent.makeCall(context, link);
            }
        };

        actions.add(callAction);

        View.OnClickListener addContactAction = new View.OnClickListener() {
            public void onClick(View v) {
                // The second dialog follows the same index pairing: new contact first, existing
                // contact second.
                final ArrayList<String> addLabels = new ArrayList<String>();
                addLabels.add(MultiLanStringUtil.getString(R.string.xsycscsdk_add_to_phone_new));
                addLabels.add(MultiLanStringUtil.getString(R.string.xsycscsdk_add_to_phone_old));

                final ArrayList<View.OnClickListener> addActions = new ArrayList<>();

                View.OnClickListener newContactAction = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any Exception or Error, such as no app handling the intent, is
                        // swallowed, so a failed launch leaves the tap with no visible effect.
                        try {
                            Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                            intent.setType("vnd.android.cursor.dir/person");
                            // The number goes in as the secondary phone of the new contact.
                            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, link);
                            context.startActivity(intent);
                        } catch (Exception e) {
                        } catch (Error e) {
                        }
                    }
                };

                addActions.add(newContactAction);

                View.OnClickListener existingContactAction = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // ACTION_INSERT_OR_EDIT lets the user pick an existing contact or
                            // create one before the number is added.
                            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                            intent.setType("vnd.android.cursor.item/person");
                            intent.setType("vnd.android.cursor.item/contact");
                            // Each setType call replaces the type set before it, so the intent
                            // goes out with RawContacts.CONTENT_ITEM_TYPE.
                            intent.setType(ContactsContract.RawContacts.CONTENT_ITEM_TYPE);
                            intent.putExtra(ContactsContract.Intents.Insert.PHONE, link);
                            // The number is saved with the work phone type.
                            intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                        } catch (Error e) {
                        }
                    }
                };
                addActions.add(existingContactAction);

                // The nested dialog is built on the stored context, while the first dialog uses
                // the activity found from the clicked view.
                DialogUtil.dialogWechatLongClick(context,
                        addLabels, addActions);
            }
        };

        actions.add(addContactAction);

        View.OnClickListener copyAction = new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context. CLIPBOARD_SERVICE);
                // Copies the number through the text clipboard, replacing what it held.
                cmb.setText(link);
            }
        };

        actions.add(copyAction);


        Activity ac = DialogUtil.getActivityFromView(widget);
        DialogUtil.dialogWechatLongClick(ac,
                labels, actions);
    }
}
