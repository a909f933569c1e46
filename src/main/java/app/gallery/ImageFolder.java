/*
 * Groups images under a folder name, keeping them in a list that is created on the first accepted
 * image unless one is supplied to the constructor.
 */
package app.gallery;

import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;

public final class ImageFolder {
    private String name;
    private ArrayList<Image> images;

    public final void addImage(Image image) {
        String imagePath;

        // Skips null images and images whose path is null or empty, so every image added here has
        // a non-empty path.
        if(image != null && (imagePath = image.getPath()) != null && imagePath.length() > 0) {
            if(this.images == null) {
                this.images = new ArrayList<>();
            }

            this.images.add(image);
        }
    }

    public ImageFolder(String name) {
        super();
        this.name = name;
    }

    public ImageFolder(String name, ArrayList<Image> images) {
        super();
        this.name = name;
        // Keeps the caller's list itself, so later adds also change that list; a null list is
        // replaced on the first add.
        this.images = images;
    }

    public final ArrayList<Image> getImages() {
        // Null until a valid image is added when the folder was built with a name only.
        return this.images;
    }

    public final String getName() {
        return this.name;
    }

    public final String toString() {
        return "Folder{name='" + this.name + "', images=" + this.images + '}';
    }
}
