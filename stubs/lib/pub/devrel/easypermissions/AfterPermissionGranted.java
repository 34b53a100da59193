/*
 * Stand-in for EasyPermissions 1.x (pub.devrel.easypermissions.AfterPermissionGranted): small
 * working replacement written from the app's callers, called members only. Marks a no-argument
 * method (private too) that EasyPermissions runs once every permission of the request code is held.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {

    int value();
}
