// Stand-in for Minecraft 1.21.1 ClientWorld (class_638): the client's mirror of a server world (shared blocks, copied time/weather).
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_3218 server;

    public class_638(class_3218 server) {
        super(server.method_27983(), true);
        this.server = server;
        hostShareBlocksWith(server);
        hostSync();
    }

    /** Host: the server world this client world mirrors. */
    public class_3218 hostServer() { return server; }

    /** Host: copy time and weather from the server world. */
    void hostSync() {
        hostSetTime(server.method_8510(), server.method_8532());
        hostSetWeather(server.method_8419(), server.method_8546());
    }

    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) { return server.method_23753(pos); }
}
