/*
 * Lists the user's saved parameters in a RecyclerView and adds new ones. The nuevo button opens a
 * picker, saves the picked parameter to ParameterStore and refreshes the same adapter so the list
 * shows it.
 */
package es.renlarel.pass2pay2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import color.dev.com.tangerine.R;

import es.torrivex.api.activity.ActivityBaseNormal;

import unnamed.ClickListener;
import unnamed.ParameterAdapter;
import unnamed.ParameterPickerDialog;
import unnamed.ParameterStore;

public class ActivityUserParameters extends ActivityBaseNormal {
    public static void start(Context con) {
        Intent intent = new Intent(con, ActivityUserParameters.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        con.startActivity(intent);
    }

    @Override
    public String getScreenName() {
        return "ActivityUserParameters";
    }

    @Override
    public Integer[] getActionButtonIds() {
        return new Integer[]{
                R.id.button_back
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which is the only point where Android accepts window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_parameters );

        RecyclerView list = findViewById(R.id.listaHistory);
        // Declares no methods, so it gives the adapter no callbacks.
        ParameterAdapter.Listener listener = new ParameterAdapter.Listener() {

        };

        final ParameterAdapter adapter = new ParameterAdapter(listener, getActivity());

        // Not fixed size, since the list grows each time a parameter is saved.
        list.setHasFixedSize(false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);

        getActivityController().setClick(R.id.nuevo, new ClickListener() {
            @Override
            public void onClick(View view) {
                ParameterPickerDialog.show(getActivity(), new ParameterPickerDialog.ParameterPickListener() {
                    @Override
                    public void onPicked(String parameter) {
                        ParameterStore.saveParameter(parameter, getActivity());
                        // Saving alone does not touch the adapter, so refresh is called afterwards
                        // to make the new entry appear.
                        adapter.refresh();
                    }
                });
            }
        });
    }
}
