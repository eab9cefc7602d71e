/*
 * Lets the user type items and add them to DataManager's saved list, redrawing the list after each
 * add. onCreate binds the three views and shows the stored items. Each click then saves the
 * field's text, clears the field and rebuilds the list from storage.
 */
package com.dalvevio.babytracker2;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The blue button's list screen. It shows the string list that DataManager keeps and adds what
 * is typed.
 */
public class List1Activity extends AppCompatActivity {
    EditText etitem;
    Button btnadd;
    ListView lvitems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list1_activity);

        etitem = findViewById(R.id.etitem);
        btnadd = findViewById(R.id.btnadd);
        lvitems = findViewById(R.id.lvitems);
        showItems();

        btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataManager.saveItem(List1Activity.this, etitem.getText().toString());
                etitem.setText("");
                showItems();
            }
        });
    }

    /**
     * Builds a fresh adapter from what DataManager returns, so the list shows storage rather than
     * an in-memory copy.
     */
    private void showItems() {
        lvitems.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                DataManager.getSavedItems(this)));
    }
}
