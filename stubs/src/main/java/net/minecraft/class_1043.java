// Stand-in for Minecraft 1.21.1 NativeImageBackedTexture (class_1043): a texture whose upload copies its image.
package net.minecraft;

public class class_1043 {
    private final class_1011 image;
    private int[] uploaded = new int[0];

    public class_1043(class_1011 image) {
        // Nothing is uploaded here; Minecraft's constructor uploads at once.
        this.image = image;
    }

    /** upload: the pixels become what the "GPU" sees. */
    public void method_4524() { uploaded = image.hostPixels(); }

    public int[] hostUploaded() { return uploaded.clone(); }
}
