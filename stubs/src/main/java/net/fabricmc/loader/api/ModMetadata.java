// Stand-in for Fabric Loader's ModMetadata: what a fabric.mod.json says about a mod.
package net.fabricmc.loader.api;

public interface ModMetadata {
    String getId();

    Version getVersion();
}
