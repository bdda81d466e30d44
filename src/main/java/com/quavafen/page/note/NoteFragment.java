package com.quavafen.page.note;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvaria.cleaner.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记 tab：用户编写简短的笔记，保存在设备上；长按删除一条。
 */
public class NoteFragment extends Fragment {

    private static final String PREFS_NAME = "notes";
    private static final String KEY_NOTES = "notes";

    private final List<String> notes = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadNotes();
        adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, notes);
        ListView listView = view.findViewById(R.id.lv_notes);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View item, int position, long id) {
                notes.remove(position);
                saveNotes();
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        final EditText input = view.findViewById(R.id.et_note);
        view.findViewById(R.id.btn_note_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                notes.add(0, text);
                saveNotes();
                adapter.notifyDataSetChanged();
                input.setText("");
            }
        });
    }

    private SharedPreferences prefs() {
        return requireContext().getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void loadNotes() {
        notes.clear();
        try {
            JSONArray array = new JSONArray(prefs().getString(KEY_NOTES, "[]"));
            for (int i = 0; i < array.length(); i++) {
                notes.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void saveNotes() {
        prefs().edit().putString(KEY_NOTES, new JSONArray(notes).toString()).apply();
    }
}
