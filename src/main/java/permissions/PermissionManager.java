package permissions;

import androidx.appcompat.app.AppCompatActivity;

/** Base of every screen: an AppCompat activity (runtime permission results arrive here). */
public class PermissionManager extends AppCompatActivity {
}
