/*
 * Lists the trophies, unlocked ones first and locked ones after, in a RecyclerView whose adapter
 * reports taps back here. A tap shows the trophy's note; a share tap sends the trophy's name with
 * a store link, unless the trophy is still locked.
 */
package dfmv.cl;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dfmv.cl.Class.Book;
import dfmv.cl.adapter.TrophyAdapter;

import java.util.List;

/**
 * Trophy list: the unlocked trophies first, then the locked ones (the adapter shows a lock).
 * A tap shows how to win the trophy; an unlocked trophy can be shared.
 */
public class TrophyFragment extends Fragment implements TrophyAdapter.TrophyClickListener {

    private List<Book> trophies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trophy, container, false);

        // Starts from the unlocked trophies, then the loop appends every trophy whose count is 0.
        // The adapter and both click callbacks index this same list, so positions match what is
        // shown.
        trophies = App.getDatabase().getUnlockedTrophies();
        for (Book trophy : App.getDatabase().getAllTrophies()) {
            if (trophy.getCount() == 0)
                trophies.add(trophy);
        }

        RecyclerView rvTrophy = view.findViewById(R.id.rvTrophy);
        rvTrophy.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTrophy.setAdapter(new TrophyAdapter(getContext(), trophies, this));
        return view;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The position indexes the same list the adapter was given.
        App.showInfoToast(trophies.get(position).getNote());
    }

    @Override
    public void onShareClick(int position, View v) {
        Book trophy = trophies.get(position);
        // A locked trophy cannot be shared, so the share tap falls back to showing its note.
        if (trophy.getCount() == 0) {
            onItemClick(position, v);
            return;
        }
        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        // The shared text is the trophy name, the share label and a store link built from this
        // app's package name.
        String shareBody = trophy.getName() + " - " + getResources().getString(R.string.app_nameShare) + " : "
                + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        myIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(myIntent, getResources().getString(R.string.shareVIA)));
    }
}
