package app.user.dao;

import com.solnodex.data.user.entity.UserEntity;

import t7.k_2;

/**
 * Binds a UserEntity to the UPDATE in c(). The parameter order must match the order of the columns
 * there.
 */
public final class UserUpdater extends t7.d_2 {


    @Override
    public void e(z7.f_2 statement, Object o) {
        UserEntity value = (UserEntity) o;
        // version fills both the SET id (1) and the WHERE id (9), so the row matched is the one
        // with that id.
        if (value.version == null) {
            statement.g0(1);
        } else {
            statement.U(1, value.version);
        }

        if (value.firstName == null) {
            statement.g0(2);
        } else {
            statement.N(2, value.firstName);
        }

        if (value.lastName == null) {
            statement.g0(3);
        } else {
            statement.N(3, value.lastName);
        }

        if (value.email == null) {
            statement.g0(4);
        } else {
            statement.N(4, value.email);
        }

        if (value.phone == null) {
            statement.g0(5);
        } else {
            // phone goes into ProfilePictureURL and avatarUrl into Metadata, matching what the
            // loaders read.
            statement.N(5, value.phone);
        }

        // Type and State are always bound as values, never as NULL.
        statement.U(6, value.accountType);

        statement.U(7, value.status);

        if (value.avatarUrl == null) {
            statement.g0(8);
        } else {
            statement.N(8, value.avatarUrl);
        }

        if (value.version == null) {
            statement.g0(9);
        } else {
            statement.U(9, value.version);
        }
    }

    public UserUpdater(k_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // OR REPLACE removes a row that conflicts on a constraint instead of failing the update.
        return "UPDATE OR REPLACE `UserEntity` SET `id` = ?,`FirstName` = ?,`LastName` = ?,`Email` = ?,`ProfilePictureURL` = ?,`Type` = ?,`State` = ?,`Metadata` = ? WHERE `id` = ?";
    }
}
