/*
 * Holder of eight string fields that passes between activities as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, because a Parcel is read back
 * by position. CREATOR is what getParcelableExtra uses to rebuild the object. Any field may be
 * null, since each source sets only the fields it has.
 */
package photography.inc.maxplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video as the lists, the menu and the player hand it on (EXTRA_TRACK). Duration and date are
 * kept as the rows show them.
 */
public class Track implements Parcelable {
    /**
     * For MediaStore rows this is the video _ID; for playlist rows it is the playlist table's _id.
     */
    private String id;
    private String title;
    private String path;
    private String duration;
    private String dateAdded;
    /**
     * MediaStore BUCKET_ID, which the player uses to list the other videos in the same folder.
     */
    private String folderId;
    private String folderName;
    private String source;

    public Track() {
    }

    /**
     * Reads exactly in the order writeToParcel writes. A new field has to go in at the same place
     * in both.
     */
    protected Track(Parcel in) {
        id = in.readString();
        title = in.readString();
        path = in.readString();
        duration = in.readString();
        dateAdded = in.readString();
        folderId = in.readString();
        folderName = in.readString();
        source = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(duration);
        dest.writeString(dateAdded);
        dest.writeString(folderId);
        dest.writeString(folderName);
        dest.writeString(source);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR field to rebuild a Track from a Parcel
     * or to make arrays of them.
     */
    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
