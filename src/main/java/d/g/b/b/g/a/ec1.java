package d.g.b.b.g.a;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ec1 {
    public final int b;
    public final boolean c;
    public final int a;

    public ec1(int width, int height, boolean fluidHeight) {
        this.a = width;
        this.b = height;
        this.c = fluidHeight;
    }

    public static List<ec1> a(JsonReader jsonReader) throws IllegalStateException, IOException, NumberFormatException {
        ArrayList arrayList = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            jsonReader.beginObject();
            int height = 0;
            int width = 0;
            boolean fluidHeight = false;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if ("width".equals(nextName)) {
                    width = jsonReader.nextInt();
                } else if ("height".equals(nextName)) {
                    height = jsonReader.nextInt();
                } else if ("is_fluid_height".equals(nextName)) {
                    fluidHeight = jsonReader.nextBoolean();
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            arrayList.add(new ec1(width, height, fluidHeight));
        }
        jsonReader.endArray();
        return arrayList;
    }
}
