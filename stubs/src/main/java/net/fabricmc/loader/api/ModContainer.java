// Stand-in for Fabric Loader's ModContainer: one loaded mod.
package net.fabricmc.loader.api;

public interface ModContainer {
    ModMetadata getMetadata();
}
