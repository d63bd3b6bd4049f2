/*
 * Supplies rows for a list of ReqItem entries, filling each row's two text views with the item's
 * name and subtext. In multiselect mode, non-folder items use the filerequest_rowmulti layout. A
 * CheckBox01 in a row is kept in sync with the item's Selected field through one shared click
 * listener. getItemViewType and getViewTypeCount describe the same layout split, so recycled rows
 * come back with the layout their position needs.
 */
package com.ralmera.runaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

//----------------------------------------------------------------------------------------------------------------------
class ReqItemArrayAdapter extends ArrayAdapter<ReqItem>
{
    private Context        mContext;
    private List<ReqItem>  mItems;
    private boolean        mMultiSelect;
    private View.OnClickListener  mListener;

    public ReqItemArrayAdapter(Context context, boolean multiselect, List<ReqItem> items)
    {
        super(context, R.layout.filerequest_row, items);
        mContext     = context;
        mItems       = items;
        mMultiSelect = multiselect;
        // One listener serves every checkbox; it finds the item through the position stored in the
        // checkbox tag by getView.
        mListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int tag = (Integer)v.getTag();
                ReqItem obj = mItems.get(tag);
                obj.Selected = ((CheckBox)v).isChecked();
            }
        };
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public ReqItem getItem(int index)
    {
        return mItems.get(index);
    }

    //------------------------------------------------------------------------------------------------------------------
    // return the item type. Items are created by position index so if single choice there is just one type of item,
    // however if multiselect then ONLY folder types will return 1, everything else 0
    @Override
    public int getItemViewType(int index)
    {
        ReqItem item = mItems.get(index);
        if (mMultiSelect == false)
        {
            return 0;
        }
        return (isFolder(item)) ? 1 : 0;
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View   row = null;

        ReqItem item = mItems.get(position);
        // Single choice always uses filerequest_row. In multiselect, folders use filerequest_row
        // and all other items use filerequest_rowmulti, matching types 1 and 0 from
        // getItemViewType.
        int    rowid = (mMultiSelect) ? R.layout.filerequest_rowmulti : R.layout.filerequest_row;
        if (mMultiSelect)
        {
            rowid = (isFolder(item)) ? R.layout.filerequest_row : R.layout.filerequest_rowmulti;
        }
        row = convertView;
        if (row == null)
        {
            LayoutInflater layinflate = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layinflate.inflate(rowid, null);
        }

        TextView txtview1 = (TextView)row.findViewById(R.id.TextView01);
        TextView txtview2 = (TextView)row.findViewById(R.id.TextView02);
        CheckBox checkbox = (CheckBox)row.findViewById(R.id.CheckBox01);

        txtview1.setText(item.Name);
        txtview2.setText(item.Subtext);
        // Rows inflated from a layout without CheckBox01 get null here and skip the selection
        // wiring.
        if (checkbox != null)
        {
            checkbox.setChecked(item.Selected);
            // The tag is rewritten on each bind, so a recycled checkbox always points at its
            // current position.
            checkbox.setTag(position);
            checkbox.setOnClickListener(mListener);
        }
        return row;
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public int getViewTypeCount()
    {
        // Must cover every value getItemViewType returns: 0 only in single choice, 0 and 1 in
        // multiselect.
        return (mMultiSelect) ? 2 : 1;
    }

    //------------------------------------------------------------------------------------------------------------------
    public boolean isFolder(ReqItem item)
    {
        // Exact, case-sensitive match on the subtext; a null Subtext throws NullPointerException.
        return item.Subtext.equals("Folder") || item.Subtext.equals("Parent Directory");
    }
}
