/*
 * Builds the list rows: for each position it inflates a new custom_itemlist row, fills its text
 * and image from the ItemList at that position, and then picks which icons and texts stay visible
 * from the code written into the tvrd text view. The row layout is chosen by comparing text
 * already placed in the views, so the setText calls must run before the visibility checks. The
 * context is cast to Activity for the inflater and the intent, so the adapter must be built with
 * an Activity.
 */
package com.dalvevio.babytracker2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class AdapterListItem extends ArrayAdapter<ItemList> {

    /**
     * Cast to Activity on every getView call, so a non-Activity Context here would throw
     * ClassCastException.
     */
    Context context;
    /**
     * Same list handed to the superclass; getView indexes into it by position and getCount returns
     * its size, so the two stay in step.
     */
    List<ItemList> objects;
    private static final int HEADER = 0;
    private static final int ROW = 1;
    Intent intent;
    View view;

    public AdapterListItem(Context context, int Resource, int textViewResourceId, List<ItemList> objects) {
        super(context, Resource, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        getItemViewType(position);

        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // A new row is inflated on each call instead of reusing convertView; attachToRoot is false
        // because the ListView adds the row itself.
        View rowView = inflater.inflate(R.layout.custom_itemlist, parent, false);
        intent = ((Activity) context).getIntent();
        ((Activity) context).getIntent().getExtras();

        TextView tvText,tvtime,from_register,tvml,tvrd,tv;
        ImageView imgImageView,poo,drop,pooadrop,diapers;
        LinearLayout llcust;


        tvText = rowView.findViewById(R.id.tvitemlist);
        tvtime = rowView.findViewById(R.id.tvitemlistml);
        from_register = rowView.findViewById(R.id.tvRegister);
        tvml = rowView.findViewById(R.id.tvml);
        tvrd = rowView.findViewById(R.id.tvrd1);
        tv = rowView.findViewById(R.id.tv);
        llcust = rowView.findViewById(R.id.llcust) ;
        imgImageView = rowView.findViewById(R.id.iv_itemlist);
        poo = rowView.findViewById(R.id.poo1cust);
        drop = rowView.findViewById(R.id.drop1cust);
        pooadrop = rowView.findViewById(R.id.pooadrop1cust);
        diapers = rowView.findViewById(R.id.diapers2cust);

        // The position comes from the ListView and lies below getCount, which is objects.size().
        ItemList currentObject = objects.get(position);

        imgImageView.setImageResource(currentObject.getImageResourceId());
        tvtime.setText(currentObject.getTime());
        tvText.setText(currentObject.getSum());
        tvml.setText(currentObject.getTvml());
        tvrd.setText(currentObject.getTvrd1());
        Log.d("ContentValues", "Days between: " + tvText);
        // Read after setText, so sumText holds the entry's sum and is used only by the last branch
        // below.
        String sumText = tvText.getText().toString();
        tvml.getText().toString();

                // All four icons start hidden. The "a" and "b" rows show the icon that gets the
                // entry's picture; the branches otherwise only hide views.
                poo.setVisibility(View.GONE);
                drop.setVisibility(View.GONE);
                pooadrop.setVisibility(View.GONE);
                diapers.setVisibility(View.GONE);

        // The tvrd code picks the row shape: "a" shows the diapers icon with the entry's bitmap,
        // "b" shows the poo icon with it, "c" and "d" only hide the texts, and any other value
        // falls to the last check.
        if ((tvrd.getText().toString()).equals("a")) {
            diapers.setImageBitmap(currentObject.getImageBitmap(context));
            tvText.setVisibility(View.GONE);
            tvtime.setVisibility(View.GONE);
            pooadrop.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            diapers.setVisibility(View.VISIBLE);
            tvml.setVisibility(View.GONE);
        }else if ((tvrd.getText().toString()).equals("b")){
            poo.setImageBitmap(currentObject.getImageBitmap(context));
            tvText.setVisibility(View.GONE);
            tvtime.setVisibility(View.GONE);
            poo.setVisibility(View.VISIBLE);
            pooadrop.setVisibility(View.GONE);
            diapers.setVisibility(View.GONE);
            tvml.setVisibility(View.GONE);
        }else if ((tvrd.getText().toString()).equals("c")){
            tvText.setVisibility(View.GONE);
            tvtime.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            poo.setVisibility(View.GONE);
            pooadrop.setVisibility(View.GONE);
            tvml.setVisibility(View.GONE);
        }else if ((tvrd.getText().toString()).equals("d")){
            tvText.setVisibility(View.GONE);
            tvtime.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            diapers.setVisibility(View.GONE);
            poo.setVisibility(View.GONE);
            tvml.setVisibility(View.GONE);
        }else if((sumText.isEmpty())&&(from_register.getText().toString()!=null)&&(!tvrd.getText().toString().equals("грязный"))&&(!tvrd.getText().toString().equals("мокрый"))&&
                (!tvrd.getText().toString().equals("Мокрый и грязный"))&&(!tvrd.getText().toString().equals("Dirty"))&&(!tvrd.getText().toString().equals("Wet"))&&(!tvrd.getText().toString().equals("Dirty and Wet"))){
            // Reached only when tvrd is none of "a" to "d"; the whole custom block is hidden when
            // the sum text is empty and tvrd is not one of the six diaper labels in Russian or
            // English.
            llcust.setVisibility(View.GONE);
        }
        // Set last, after every visibility choice has been made.
        from_register.setText(currentObject.getRegister());
       return rowView;

    }

    @Override
    public int getCount() {
        // Counts the adapter's own list reference, the same one getView reads from.
        return  objects.size();
    }



}
