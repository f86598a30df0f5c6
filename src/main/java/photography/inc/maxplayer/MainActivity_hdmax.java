/*
 * Main screen of video lists. A RecyclerView drawer with three entries calls back onItemClick,
 * which records the section, highlights its row and swaps in a new SectionFragment carrying that
 * number. onResume repeats this, so both the first list and every return to the screen build a
 * fresh fragment. The spinner stores the list/grid choice in the static viewMode and in
 * preferences, then rebuilds the current section. queryVideos and videoTrack read MediaStore rows
 * and turn them into Tracks; the search field and the player's folder list reuse both.
 */
package photography.inc.maxplayer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;
import android.widget.GridView;
import android.widget.Spinner;

import java.util.Arrays;

import photography.inc.maxplayer.adapters.DraggableTrackAdapter;
import photography.inc.maxplayer.adapters.FavoriteTrackAdapter;
import photography.inc.maxplayer.adapters.SearchVideoAdapter;
import photography.inc.maxplayer.adapters.SpinnerAdapter;
import photography.inc.maxplayer.adapters.VideoAdCursorAdapter;
import photography.inc.maxplayer.db.PlaylistDatabase;
import photography.inc.maxplayer.dragsortlist.DragSortListView;
import photography.inc.maxplayer.model.Track;

/**
 * Main screen: the drawer switches between the sections Videos, Favorites and Arrange favorites;
 * the spinner chooses list or grid, and the search field finds videos by title.
 */
public class MainActivity_hdmax extends BaseActivity implements DrawerItemListener {

    /**
     * _ID must be present because Android cursor adapters require an "_id" column. Index 1 is
     * TITLE, which the search adapter's string conversion column relies on, so the order of this
     * array matters.
     */
    static final String[] VIDEO_COLUMNS = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

    /**
     * Kept so onItemClick can move the highlight to the chosen row.
     */
    private DrawerAdapter drawerAdapter;
    /**
     * Starts at 0, so the first onResume shows Videos; it is reused to rebuild the same section
     * after a view-mode change or a resume.
     */
    private int section;

    /**
     * Queries external video storage with the optional selection, sorted by title. With a null
     * selection it returns every video. The caller owns the returned cursor.
     */
    static Cursor queryVideos(Context context, String selection, String[] selectionArgs) {
        return context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                VIDEO_COLUMNS, selection, selectionArgs, MediaStore.Video.Media.TITLE);
    }

    /**
     * Copies only id, title, path and folder id from the current row. Duration, date and folder
     * name stay null on the Track, and the player needs the folder id to list the folder.
     */
    static Track videoTrack(Cursor cursor) {
        Track track = new Track();
        track.setId(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
        track.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE)));
        track.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));
        track.setFolderId(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)));
        return track;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_hdmax);

        drawerAdapter = new DrawerAdapter(Arrays.asList(
                new DrawerItem("Videos", getResources().getDrawable(R.drawable.ic_videos)),
                new DrawerItem("Favorites", getResources().getDrawable(R.drawable.ic_favorites)),
                new DrawerItem("Arrange favorites", getResources().getDrawable(R.drawable.ic_arrange))));
        drawerAdapter.setListener(this);
        RecyclerView drawerList = (RecyclerView) findViewById(R.id.drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(drawerAdapter);

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setAdapter(new SpinnerAdapter(this, new String[]{"List", "Grid"}, SpinnerAdapter.Category.VIDEOS));
        // Setting the saved mode before the listener is attached matches the spinner's first
        // onItemSelected callback to viewMode.
        spinner.setSelection(viewMode);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The guard skips callbacks that repeat the current mode, including the initial
                // one, so the section is not rebuilt for nothing.
                if (position != viewMode) {
                    viewMode = position;
                    StartupHelper.preferences(MainActivity_hdmax.this).edit()
                            .putInt(StartupHelper.VIEW_MODE_KEY, position).apply();
                    // Rebuilds the same section so SectionFragment reads the new column count.
                    onItemClick(section);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        SearchVideoAdapter searchAdapter = new SearchVideoAdapter(this, null,
                new String[]{MediaStore.Video.Media.TITLE}, new int[]{R.id.title});
        searchAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                // The typed text is wrapped in % on both sides, so it matches anywhere in the
                // title. For example, "1" matches "Video 01", "Video 10" and "Video 11".
                return queryVideos(MainActivity_hdmax.this, MediaStore.Video.Media.TITLE + " LIKE ?",
                        new String[]{"%" + constraint + "%"});
            }
        });
        // column 1 of VIDEO_COLUMNS, the title, goes into the field when a result is chosen
        searchAdapter.setStringConversionColumn(1);
        AutoCompleteTextView search = (AutoCompleteTextView) findViewById(R.id.search);
        search.setAdapter(searchAdapter);
        search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dropdown item is the search cursor moved to the chosen row, so videoTrack
                // reads that video.
                Track track = videoTrack((Cursor) parent.getItemAtPosition(position));
                startActivity(new Intent(MainActivity_hdmax.this, PlayerActivity_hdmax.class)
                        .putExtra("EXTRA_TRACK", track));
            }
        });
    }

    /**
     * onResume also runs right after onCreate, so the initial fragment is created there as well.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The section is shown again, so that it lists what the menu changed.
        onItemClick(section);
    }

    @Override
    public void onItemClick(int position) {
        // NO_POSITION (-1) is ignored, so the saved section and the highlight stay unchanged.
        if (position == RecyclerView.NO_POSITION) return;
        section = position;
        drawerAdapter.setSelectedPosition(position);
        Bundle args = new Bundle();
        args.putInt("section", position);
        Fragment fragment = new SectionFragment();
        fragment.setArguments(args);
        // A new fragment is made on every call, so its list is queried again from MediaStore or
        // the database.
        replaceFragment(fragment);
    }

    /**
     * One section of the drawer: 0 Videos, 1 Favorites, 2 Arrange favorites.
     */
    public static class SectionFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FragmentActivity activity = getActivity();
            final PlaylistDatabase db = new PlaylistDatabase(activity);
            // The section number comes only from the arguments set in onItemClick: 0 Videos, 1
            // Favorites, 2 Arrange favorites.
            int section = getArguments().getInt("section");
            if (section == 2) {
                final DraggableTrackAdapter adapter = new DraggableTrackAdapter(activity, R.layout.row_track_list_video,
                        db.getTracks(PlaylistDatabase.FAVORITES), new String[]{"track_name"}, new int[]{R.id.title}, 0);
                DragSortListView list = new DragSortListView(activity);
                list.setAdapter(adapter);
                list.setDropListener(new DragSortListView.DropListener() {
                    @Override
                    public void drop(int from, int to) {
                        // After the adapter has moved the row, the ids it reports are written as
                        // positions 0, 1, 2…, so the Favorites section reads them back in the new
                        // order.
                        db.saveOrder(adapter.getTrackIds());
                    }
                });
                return list;
            }
            GridView grid = new GridView(activity);
            // viewMode 0 (list) gives one column; any other value gives two.
            grid.setNumColumns(viewMode == 0 ? 1 : 2);
            if (section == 0) {
                // MediaStore videos sorted by title. The favorites branch below reads the
                // Favorites playlist ordered by position.
                grid.setAdapter(new VideoAdCursorAdapter(activity, R.layout.row_video_hdmax, queryVideos(activity, null, null),
                        new String[]{MediaStore.Video.Media.TITLE}, new int[]{R.id.title}));
            } else {
                grid.setAdapter(new FavoriteTrackAdapter(activity, R.layout.row_video_hdmax,
                        db.getTracks(PlaylistDatabase.FAVORITES), new String[]{"track_name"}, new int[]{R.id.title},
                        PlaylistDatabase.FAVORITES));
            }
            return grid;
        }
    }
}
