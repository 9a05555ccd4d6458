/*
 * Converts presentation items to and from two kinds of stored rows: rows tied to an ID the caller
 * passes in, and member representation rows. On write, each item's type goes through toInt and
 * each row gets a new ID; on read, fromInt restores the type and the row IDs are dropped. Only
 * type, format code and content survive a round trip.
 */
package cards.mapper;

import com.solnodex.data.cardinstance.entities.TeldaRelEntity;
import com.solnodex.data.members.entities.CardMemberRepresentationEntity;

import java.util.ArrayList;
import java.util.List;

import util.IdGenerator;

import app.scanner.PresentationItem;
import app.scanner.PresentationType;

//Persistence mapper for Presentation Item
public class TeldaRelMapper {
    /**
     * The cardMasterID argument is written as every row's instanceId. IDs are generated on each
     * call, so writing the same items twice gives distinct rows; a null list gives an empty
     * result.
     */
    public List<TeldaRelEntity> transform(List<PresentationItem> artifacts, String cardMasterID){
        List<TeldaRelEntity> entities = new ArrayList<>();
        if (artifacts != null)
        for (PresentationItem artifact : artifacts){
            TeldaRelEntity entity = new TeldaRelEntity();
            entity.instanceId = cardMasterID;
            entity.representationType = artifact.type.toInt();
            entity.protocol = artifact.formatCode;
            entity.value = artifact.content;
            entity.id = IdGenerator.newId();
            entities.add(entity);
        }
        return entities;
    }

    /**
     * The row's id and instanceId are not carried into the item.
     */
    public PresentationItem transformIntoModel(TeldaRelEntity entity){
        PresentationItem p = new PresentationItem();
        p.type = PresentationType.fromInt(entity.representationType);
        p.formatCode = entity.protocol;
        p.content = entity.value;

        return p;
    }

    /**
     * Keeps order; unlike the other list methods here, a null list throws.
     */
    public List<PresentationItem> transformIntoModels(List<TeldaRelEntity> entities){
        List<PresentationItem> presentations = new ArrayList<>();
        for (TeldaRelEntity entity : entities){
            presentations.add(this.transformIntoModel(entity));
        }
        return presentations;
    }

    public List<CardMemberRepresentationEntity> transformIntoMemberRepresentations(List<PresentationItem> artifacts,
                                                                                   String recordID,
                                                                                   String orgID,
                                                                                   boolean outgoing){
        List<CardMemberRepresentationEntity> entities = new ArrayList<>();
        // A null list yields an empty result.
        if (artifacts != null)
        for (PresentationItem artifact : artifacts){
            CardMemberRepresentationEntity entity = new CardMemberRepresentationEntity();
            entity.id = IdGenerator.newId();
            // Only the new ID, type, format and content are filled in on each representation.
            entity.representationType = artifact.type.toInt();
            entity.protocol = artifact.formatCode;
            entity.value = artifact.content;
            entities.add(entity);
        }
        return entities;
    }


    /**
     * A null list gives an empty result; order is kept.
     */
    public List<PresentationItem> transformFromMemberRepresentations(List<CardMemberRepresentationEntity> artifacts){
        List<PresentationItem> presentations = new ArrayList<>();
        if (artifacts != null)
           for (CardMemberRepresentationEntity artifact : artifacts){
               PresentationItem p = new PresentationItem();
            p.type = PresentationType.fromInt(artifact.representationType);
            p.formatCode = artifact.protocol;
            p.content = artifact.value;
            presentations.add(p);
        }

        return presentations;

    }
}
