/*
 * Backs a list with exactly one row, inflated from contacts_permission_list_item. That row's item
 * is a ContactPermissionRequest for the email currently held. The email can be replaced after
 * creation through setEmail.
 */
package ru.pelraro.logic.addressbook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.my.mail.R;

public class ContactsPermissionsAdapter extends BaseAdapter {
    private String email;

    public ContactsPermissionsAdapter(String email) {
        this.email = email;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The row has no per-position data to bind, so a recycled view is returned as is.
        if (convertView == null) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            convertView = from.inflate(R.layout.contacts_permission_list_item, parent, false);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return 1;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public Object getItem(int position) {
        // A new request is built on each call from the email at that moment, so a later setEmail
        // shows up in the next item.
        return new ContactPermissionRequest(email);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
