package unnamed;

import java.util.List;

final class DeviceNames {
    /** The display name of the TV with this id: its name, else the id ("" without one). */
    static String nameOf(List devices, String id, Composer composer) {
        for (Object item : devices) {
            Device device = (Device) item;
            if (device.id.equals(id) && device.getName() != null) {
                return device.getName();
            }
        }
        return id == null ? "" : id;
    }
}
